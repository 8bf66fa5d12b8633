/*
 * Holds the app's fixed palette as composable functions that return ARGB Color values. It then
 * exposes the same colours in further forms: numbered themeColorN functions, numbered and
 * role-named @Composable properties, and a few getter-named functions. Each form only forwards to
 * another one, so changing a base function changes every numbered and role alias built on it. None
 * of these functions reads theme or composition state, so a colour is the same wherever it is
 * read. The five top-level functions at the end forward to the object for callers that use the
 * bare names.
 */
package pl.tallatix.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

/**
 * Application color pallet
 */
object WAKColors {

    /**
     * Compose's Color(Long) reads 0xAARRGGBB. Here alpha 0xFF is opaque and each channel is 0xB8,
     * which is 184 of 255, or about 72%.
     */
    @Composable
    fun gray72(): Color {
        return Color(0xFFB8B8B8)
    }

    @Composable
    fun gray48(): Color {
        return Color(0xFF7A7A7A)
    }

    @Composable
    fun white(): Color {
        return Color(0xFFFFFFFF)
    }

    @Composable
    fun lightYellow(): Color {
        return Color(0xFFFFF1BD)
    }

    @Composable
    fun yellow(): Color {
        return Color(0xFFFFD024)
    }

    @Composable
    fun lightBlue(): Color {
        return Color(0xFFE5EEF8)
    }

    @Composable
    fun paleBlue(): Color {
        return Color(0xFFF2F7FC)
    }

    @Composable
    fun blue(): Color {
        return Color(0xFF0056BC)
    }

    /**
     * Alpha 0x0D is 13 of 255, about 5%, so this is a faint blue tint over whatever lies beneath
     * it.
     */
    @Composable
    fun translucentBlue(): Color {
        return Color(0x0D0056BD)
    }

    /**
     * compositeOver blends 0x05 (5 of 255) black onto opaque white, giving an opaque colour of
     * about 250 of 255 per channel. The blend runs on every call.
     */
    @Composable
    fun faintOverlayOnWhite(): Color {
        return Color(0x05000000).compositeOver(Color(0xFFFFFFFF))
    }

    @Composable
    fun red(): Color {
        return Color(0xFFE11900)
    }

    @Composable
    fun gray95(): Color {
        return Color(0xFFF2F2F2)
    }

    @Composable
    fun gray90(): Color {
        return Color(0xFFE6E6E6)
    }

    @Composable
    fun gray80(): Color {
        return Color(0xFFCCCCCC)
    }

    @Composable
    fun gray60(): Color {
        return Color(0xFF999999)
    }

    @Composable
    fun gray98(): Color {
        return Color(0xFFFAFAFA)
    }

    @Composable
    fun gray35(): Color {
        return Color(0xFF595959)
    }

    @Composable
    fun gray10(): Color {
        return Color(0xFF191919)
    }

    /**
     * Alpha 0x66 is 102 of 255, so this is 40% black over the content below.
     */
    @Composable
    fun blackAlpha40(): Color {
        return Color(0x66000000)
    }

    @Composable
    fun lightGreen(): Color {
        return Color(0xFFCDE7D5)
    }

    @Composable
    fun paleGreen(): Color {
        return Color(0xFFF3F9F4)
    }

    @Composable
    fun green(): Color {
        return Color(0xFF00BB00)
    }

    @Composable
    fun black(): Color {
        return Color(0xFF000000)
    }

    /**
     * Holds the same value as blue(), but changing one does not change the other.
     */
    @Composable
    fun blueAlt(): Color {
        return Color(0xFF0056BC)
    }

    /**
     * Holds the same value as white(), but is defined on its own.
     */
    @Composable
    fun whiteAlt(): Color {
        return Color(0xFFFFFFFF)
    }

    /**
     * Holds the same value as yellow(), but is defined on its own.
     */
    @Composable
    fun yellowAlt(): Color {
        return Color(0xFFFFD024)
    }

    @Composable
    fun darkGreen(): Color {
        return Color(0xFF06892B)
    }

    @Composable
    fun orange(): Color {
        return Color(0xFFF45C31)
    }

    /**
     * An alpha of 0 makes this colour fully transparent, whatever its RGB values.
     */
    @Composable
    fun transparent(): Color {
        return Color(0x00000000)
    }

    @Composable
    fun gray8(): Color {
        return Color(0xFF141414)
    }

    @Composable
    fun gray24(): Color {
        return Color(0xFF3D3D3D)
    }

    /**
     * The palette by number, in the order above: themeColor1 is gray72() and themeColor31 is gray24().
     */
    @Composable fun themeColor1() = gray72()
    /**
     * Each number is bound explicitly to one base function, so reordering the base functions above
     * changes nothing here.
     */
    @Composable fun themeColor2() = gray48()
    @Composable fun themeColor3() = white()
    @Composable fun themeColor4() = lightYellow()
    @Composable fun themeColor5() = yellow()
    @Composable fun themeColor6() = lightBlue()
    @Composable fun themeColor7() = paleBlue()
    @Composable fun themeColor8() = blue()
    @Composable fun themeColor9() = translucentBlue()
    /**
     * The only entry whose value comes from a blend rather than a literal.
     */
    @Composable fun themeColor10() = faintOverlayOnWhite()
    @Composable fun themeColor11() = red()
    @Composable fun themeColor12() = gray95()
    @Composable fun themeColor13() = gray90()
    @Composable fun themeColor14() = gray80()
    @Composable fun themeColor15() = gray60()
    @Composable fun themeColor16() = gray98()
    @Composable fun themeColor17() = gray35()
    @Composable fun themeColor18() = gray10()
    @Composable fun themeColor19() = blackAlpha40()
    @Composable fun themeColor20() = lightGreen()
    @Composable fun themeColor21() = paleGreen()
    @Composable fun themeColor22() = green()
    @Composable fun themeColor23() = black()
    @Composable fun themeColor24() = blueAlt()
    @Composable fun themeColor25() = whiteAlt()
    @Composable fun themeColor26() = yellowAlt()
    @Composable fun themeColor27() = darkGreen()
    @Composable fun themeColor28() = orange()
    @Composable fun themeColor29() = transparent()
    @Composable fun themeColor30() = gray8()
    @Composable fun themeColor31() = gray24()

    // The same palette read as properties, the form most screens use.
    val themeColor1: Color @Composable get() = themeColor1()
    val themeColor2: Color @Composable get() = themeColor2()
    val themeColor3: Color @Composable get() = themeColor3()
    val themeColor4: Color @Composable get() = themeColor4()
    val themeColor5: Color @Composable get() = themeColor5()
    val themeColor6: Color @Composable get() = themeColor6()
    val themeColor7: Color @Composable get() = themeColor7()
    val themeColor8: Color @Composable get() = themeColor8()
    val themeColor9: Color @Composable get() = themeColor9()
    val themeColor10: Color @Composable get() = themeColor10()
    val themeColor11: Color @Composable get() = themeColor11()
    val themeColor12: Color @Composable get() = themeColor12()
    val themeColor13: Color @Composable get() = themeColor13()
    val themeColor14: Color @Composable get() = themeColor14()
    val themeColor15: Color @Composable get() = themeColor15()
    val themeColor16: Color @Composable get() = themeColor16()
    val themeColor17: Color @Composable get() = themeColor17()
    val themeColor18: Color @Composable get() = themeColor18()
    val themeColor19: Color @Composable get() = themeColor19()
    val themeColor20: Color @Composable get() = themeColor20()
    val themeColor21: Color @Composable get() = themeColor21()
    val themeColor22: Color @Composable get() = themeColor22()
    val themeColor23: Color @Composable get() = themeColor23()
    val themeColor24: Color @Composable get() = themeColor24()
    val themeColor25: Color @Composable get() = themeColor25()
    val themeColor26: Color @Composable get() = themeColor26()
    val themeColor27: Color @Composable get() = themeColor27()
    val themeColor28: Color @Composable get() = themeColor28()
    val themeColor29: Color @Composable get() = themeColor29()
    val themeColor30: Color @Composable get() = themeColor30()
    val themeColor31: Color @Composable get() = themeColor31()

    /**
     * The colour roles read through WAKTheme.colors (buttons and icon buttons) and the disabled
     * text-field background.
     */
    val primary: Color @Composable get() = blue()
    /**
     * onPrimary, disabledContent, pressedContent and background all resolve to white(), and
     * onReservation resolves to gray8().
     */
    val onPrimary: Color @Composable get() = white()
    val reservation: Color @Composable get() = yellow()
    val onReservation: Color @Composable get() = gray8()
    val disabledContent: Color @Composable get() = white()
    val pressedContent: Color @Composable get() = white()
    /**
     * disabledOutline and disabledBackground reuse the gray80 and gray95 greys.
     */
    val disabledOutline: Color @Composable get() = gray80()
    val background: Color @Composable get() = white()
    val disabledBackground: Color @Composable get() = gray95()

    /**
     * Getter-style calls of the same palette entries.
     */
    @Composable @JvmName("themeColor6Getter") fun getThemeColor6() = themeColor6()
    @Composable @JvmName("themeColor15Getter") fun getThemeColor15() = themeColor15()
    @Composable @JvmName("themeColor24Getter") fun getThemeColor24() = themeColor24()
}

/**
 * The palette numbers WAKRadioButton reads without the WAKColors prefix.
 */
@Composable fun themeColor8() = WAKColors.themeColor8()
/**
 * Inside WAKColors the member names take precedence, so these top-level copies do not change what
 * the object's own calls resolve to.
 */
@Composable fun themeColor11() = WAKColors.themeColor11()
@Composable fun themeColor14() = WAKColors.themeColor14()
@Composable fun themeColor15() = WAKColors.themeColor15()
@Composable fun themeColor24() = WAKColors.themeColor24()
