/*
 * Holds two composable lambdas, each built by passing a numeric key, false and an anonymous
 * function object to c.c, and cast back to Function2<Composer, Int, Unit>. UnderlinedButtonLambda1
 * renders an UnderlinedButton labelled "Next" with button typography, the theme text color and
 * start and end drawables. UnderlinedButtonLambda2 passes UnderlinedButtonLambda1 to y7.a, so
 * composing the second can reach the first. Both share one shape: a skip test on changed and
 * composer.skipping, then the body between a traceEventStart and traceEventEnd pair, each call
 * guarded by isTraceInProgress().
 */
package com.valsafen.android.internal.appbar

import com.valsafen.android.internal.coreui.R
import com.valsafen.android.internal.n4.y7
import com.valsafen.android.internal.s4.i
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.valsafen.android.internal.theme.AppTheme
import com.valsafen.android.internal.typography.AppTypography

/**
 * Composable lambda singletons for the underlined button preview.
 * Each lambda skips when its inputs are unchanged and the composer allows skipping.
 */
internal object UnderlinedButtonComposables {

    /**
     * The key -318928050 given to c.c matches the first argument of traceEventStart below; change both
     * together.
     */
    internal val UnderlinedButtonLambda1: Function2<Composer, Int, Unit> =
        com.valsafen.android.internal.d5.c.c(-318928050, false, object : Function2<Composer, Int, Unit> {
            @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
            @i
            override fun invoke(composer: Composer, changed: Int) {
                // The body runs unless changed and 0xB equals 2 while composer.skipping is true. For
                // example, changed 2 with f() true takes the else branch, and changed 0 always
                // runs the body.
                if ((changed and 0x0000_000B != 2 || !composer.skipping)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -318928050,
                            changed,
                            -1,
                            "com.dravono.apps.core.ui.compose.components.ComposableSingletons\$UnderlinedButtonComposeKt.lambda-1.<anonymous> (UnderlinedButtonCompose.kt:33)"
                        )
                    }
                    // The text color comes from AppTheme.colors(composer, 6), so it is read from
                    // the theme in this composition rather than fixed. The click handler is an
                    // empty lambda, so a tap does nothing here. The trailing two integers go to
                    // UnderlinedButton unchanged.
                    UnderlinedButtonCompose.UnderlinedButton(
                        null,
                        "Next",
                        AppTypography.buttonStyle(),
                        AppTheme.colors(
                            composer,
                            6
                        ).textColor(),
                        R.drawable.underlined_button_start_icon,
                        R.drawable.underlined_button_end_icon,
                        {},
                        composer,
                        1573296,
                        1
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Reached only when changed and 0xB equals 2 and composer.skipping is true.
                    // Here skipToGroupEnd skips the body, so the button is not recomposed and no
                    // trace events are written.
                    composer.skipToGroupEnd()
                }
            }
        }) as Function2<Composer, Int, Unit>

    internal val UnderlinedButtonLambda2: Function2<Composer, Int, Unit> = com.valsafen.android.internal.d5.c.c(
        -1024283661,
        false,
        object : Function2<Composer, Int, Unit> {
            @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
            @i
            override fun invoke(composer: Composer, changed: Int) {
                // Same negated skip test as UnderlinedButtonLambda1, with its own key -1024283661
                // repeated in traceEventStart.
                if ((changed and 0x0000_000B != 2 || !composer.skipping)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1024283661,
                            changed,
                            -1,
                            "com.dravono.apps.core.ui.compose.components.ComposableSingletons\$UnderlinedButtonComposeKt.lambda-2.<anonymous> (UnderlinedButtonCompose.kt:32)"
                        )
                    }
                    // UnderlinedButtonLambda1 is passed as a value, not invoked here. It runs only
                    // if y7.a calls it, and then with whatever changed value y7.a supplies, so its
                    // own skip test applies separately from this one.
                    y7.a(
                        null,
                        null,
                        0L,
                        0L,
                        0f,
                        0f,
                        null,
                        UnderlinedButtonLambda1,
                        composer,
                        12582912,
                        127
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Skipping at this level also skips the y7.a call, so UnderlinedButtonLambda1
                    // is not reached through this lambda in that pass.
                    composer.skipToGroupEnd()
                }
            }
        }) as Function2<Composer, Int, Unit>
}
