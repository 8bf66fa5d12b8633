package com.garlaro.android.arch.ui.navigation
