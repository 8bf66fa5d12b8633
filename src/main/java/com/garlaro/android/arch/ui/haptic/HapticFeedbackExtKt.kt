package com.garlaro.android.arch.ui.haptic
