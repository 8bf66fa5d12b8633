package pl.tallatix.ui.features.menu.privacy

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.mikepenz.aboutlibraries.Libs
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKText

@Composable
fun LicencesBottomSheet(
    onUrlClick: (String) -> Unit,
    onBackClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(start = Paddings.small),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(
                onClick = onBackClick,
                modifier = Modifier.size(48.dp),
            ) {
                Icon(
                    painter = painterResource(id = pl.tallatix.ui.R.drawable.ic_arrow_back),
                    contentDescription = null,
                    tint = WAKColors.themeColor18()
                )
            }
            WAKText(
                text = stringResource(id = pl.tallatix.ui.R.string.more_privacy_licences),
                modifier = Modifier
                    .weight(1f)
                    .padding(end = Paddings.extraLarge),
                style = WAKTypography.headlineSmallStyle,
                textAlign = TextAlign.Center,
            )
        }
        WAKDivider()

        val builder = Libs.Builder()
        val ctx = LocalContext.current

        // When the resource is missing the id is 0, so openRawResource throws. runCatching logs
        // that and the list is still built.
        val theId = ctx.resources.getIdentifier("aboutlibraries", "raw", ctx.packageName)

        runCatching {
            builder.withJson(
                ctx.resources.openRawResource(theId).bufferedReader().use { it.readText() }
            )
        }.onFailure {
            Log.e(
                "AboutLibraries",
                "Unable to retrieve library information given the `raw` resource identifier. \n" +
                        "Please make sure either the gradle plugin is properly set up, or the file is manually provided. "
            )
            println("Could not retrieve libraries")
        }

        val libs = builder.build()

        LazyColumn(
            Modifier.fillMaxSize(),
        ) {
            // Each library adds two lazy items: its name and its license text.
            libs.libraries.forEach { library ->
                item {
                    WAKText(
                        text = library.name,
                        style = WAKTypography.headlineSmallStyle,
                        modifier = Modifier.padding(Paddings.medium),
                    )
                }

                item {
                    val annotatedLicenseUrls = buildAnnotatedString {
                        // A license with null content contributes an empty line, and several
                        // licenses are separated by newlines.
                        val licenseString = library.licenses.joinToString("\n") { it.licenseContent ?: "" }
                        // The host needs at least one dot, and the last character cannot be '.',
                        // ',' or ':', so trailing sentence punctuation stays in the plain text.
                        val matcher = Regex("(http|ftp|https)://([\\w_-]+(?:\\.[\\w_-]+)+)([\\w.,@?^=%&:/~+#-]*[\\w@?^=%&/~+#-])")
                        // Plain text pieces between the URLs found in the license text
                        val allMatches = matcher.split(licenseString)

                        // Position in licenseString just past the last URL emitted. The pieces
                        // alone do not include the removed URLs, so their lengths cannot be summed
                        // directly.
                        var offset = 0
                        allMatches.indices.forEach {
                            val url = allMatches[it]
                            append(url)
                            // Split yields one more piece than there are matches, so only the last
                            // piece has no URL after it.
                            if (it < allMatches.size - 1) {
                                // The URL directly following the current piece
                                val start = offset + url.length
                                val end = matcher.find(licenseString, start)?.range?.let { range -> range.last + 1 } ?: start
                                offset = end

                                val urlSubstring = licenseString.substring(start, end)
                                // The annotation spans only the URL text appended before pop(), so
                                // a tap resolves to a URL only when it lands on the link itself.
                                pushStringAnnotation(
                                    tag = "URL",
                                    annotation = urlSubstring,
                                )

                                withStyle(
                                    style = SpanStyle(
                                        color = WAKColors.themeColor24(),
                                        fontSize = WAKTypography.buttonBoldStyle.fontSize,
                                        fontWeight = WAKTypography.buttonBoldStyle.fontWeight,
                                        fontStyle = WAKTypography.buttonBoldStyle.fontStyle,
                                        fontFamily = WAKTypography.buttonBoldStyle.fontFamily,
                                        letterSpacing = WAKTypography.buttonBoldStyle.letterSpacing,
                                    )
                                ) {
                                    append(urlSubstring)
                                }
                                pop()
                            }
                        }
                    }

                    // A tap on plain text finds no "URL" annotation and does nothing.
                    ClickableText(
                        text = annotatedLicenseUrls,
                        style = WAKTypography.buttonBoldStyle,
                        modifier = Modifier.padding(horizontal = Paddings.medium, vertical = Paddings.small),
                        onClick = {
                            annotatedLicenseUrls.getStringAnnotations("URL", it, it)
                                .firstOrNull()?.let {
                                    onUrlClick(it.item)
                                }
                        })
                }
            }
        }
    }
}
