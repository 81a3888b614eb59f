package com.valsafen.android.internal.appbar

import com.valsafen.android.internal.coreui.R
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valsafen.android.internal.l6.j
import com.valsafen.android.internal.n4.i6
import com.valsafen.android.internal.n4.x3
import com.valsafen.android.internal.s4.i
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.valsafen.android.internal.typography.AppTypography

/**
 * Composable lambda singletons for the top app bar and its preview.
 * Each lambda skips when its inputs are unchanged and the composer allows skipping,
 * and reports trace events while composition tracing is active.
 */
internal object TopAppBarComposables {

    /**
     * The key 1104058288 given to c.c is repeated as the first argument of traceEventStart below. Keep the
     * two equal if either changes; every lambda in this object follows the same pairing.
     */
    internal val TopAppBarLambda1: Function2<Composer, Int, Unit> =
        com.valsafen.android.internal.d5.c.c(1104058288, false, object :
            Function2<Composer, Int, Unit> {

            @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
            @i
            override fun invoke(composer: Composer, changed: Int) {
                // Mask 0xB keeps bits 0, 1 and 3 of changed. The result is 2 only when bit 1 is
                // set and bits 0 and 3 are clear, so changed 2 gives 2 and changed 3 gives 3. The
                // body is replaced by composer.skipToGroupEnd() only in the first case and only when
                // composer.skipping is also true.
                if ((changed and 0x0000_000B == 2) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1104058288,
                            changed,
                            -1,
                            "com.dravono.apps.core.ui.compose.components.ComposableSingletons\$DravonoTopAppBarKt.lambda-1.<anonymous> (DravonoTopAppBar.kt:79)"
                        )
                    }
                    x3.c(
                        Icons.Default.ArrowBack,
                        j.d(
                            R.string.navigation_icon_description,
                            composer,
                            0
                        ),
                        null,
                        0L,
                        composer,
                        0,
                        12
                    )
                    // The closing call sits under the same isTraceInProgress() check as the opening traceEventStart call
                    // above; keep the two paired.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }) as Function2<Composer, Int, Unit>

    internal val TopAppBarLambda2: Function3<PaddingValues, Composer, Int, Unit> =
        com.valsafen.android.internal.d5.c.c(824994606, false, object : Function3<PaddingValues, Composer, Int, Unit> {
            @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
            @i
            override fun invoke(it: PaddingValues, composer: Composer, changed: Int) {
                var changed = changed
                // If bits 1 to 3 (mask 0xE) of changed are all zero, they are filled from
                // composer.changed(it): 4 when it returns true, 2 otherwise. Any bits already set are
                // kept.
                if (changed and 0x0000_000E == 0) {
                    changed = changed or if (composer.changed(it)) 4 else 2
                }
                // Mask 0x5B keeps bits 0, 1, 3, 4 and 6, and 18 means only bits 1 and 4 among them
                // are set. For example, changed 0 with composer.changed(it) false becomes 2, and 2 and 0x5B is 2, not
                // 18, so the body runs.
                if (changed and 0x0000_005B == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            824994606,
                            changed,
                            -1,
                            "com.dravono.apps.core.ui.compose.components.ComposableSingletons\$DravonoTopAppBarKt.lambda-2.<anonymous> (DravonoTopAppBar.kt:149)"
                        )
                    }
                    it.toString()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }) as Function3<PaddingValues, Composer, Int, Unit>

    internal val TopAppBarLambda3: Function3<RowScope, Composer, Int, Unit> =
        com.valsafen.android.internal.d5.c.c(-717840261, false, object : Function3<RowScope, Composer, Int, Unit> {

            @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
            @i
            override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
                // Mask 0x51 keeps bits 0, 4 and 6, and 16 means bit 4 is set while bits 0 and 6
                // are clear. Unlike the PaddingValues lambdas, scope is not passed to composer.changed before this
                // test.
                if (changed and 0x0000_0051 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -717840261,
                            changed,
                            -1,
                            "com.dravono.apps.core.ui.compose.components.ComposableSingletons\$DravonoTopAppBarKt.lambda-3.<anonymous> (DravonoTopAppBar.kt:171)"
                        )
                    }
                    // The button is emitted before the icon. Swapping the two calls swaps the
                    // order in which they are emitted into the scope.
                    UnderlinedButtonCompose.UnderlinedButton(
                        null,
                        "Next",
                        AppTypography.actionStyle(),
                        0L,
                        null,
                        null,
                        {},
                        composer,
                        1573296,
                        57
                    )
                    x3.c(
                        Icons.Default.MoreVert,
                        j.d(
                            R.string.action_icon_description,
                            composer,
                            0
                        ),
                        null,
                        0L,
                        composer,
                        0,
                        12
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }) as Function3<RowScope, Composer, Int, Unit>

    internal val TopAppBarLambda4: Function2<Composer, Int, Unit> =
        com.valsafen.android.internal.d5.c.c(108144520, false, object : Function2<Composer, Int, Unit> {
            @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
            @i
            override fun invoke(composer: Composer, changed: Int) {
                if (changed and 0xb == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            108144520,
                            changed,
                            -1,
                            "com.dravono.apps.core.ui.compose.components.ComposableSingletons\$DravonoTopAppBarKt.lambda-4.<anonymous> (DravonoTopAppBar.kt:166)"
                        )
                    }
                    // TopAppBarLambda3 is read when this invoke runs, after the object has
                    // finished initialising. It therefore holds its value whatever the declaration
                    // order.
                    TopAppBarCompose.TopBar(
                        "Title very long title super long title hiper long title",
                        0L,
                        null,
                        {},
                        TopAppBarLambda3,
                        composer,
                        28038,
                        2
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }) as Function2<Composer, Int, Unit>

    /**
     * Same change and skip handling as TopAppBarLambda2, with its own key and trace text.
     */
    internal val TopAppBarLambda5: Function3<PaddingValues, Composer, Int, Unit> =
        com.valsafen.android.internal.d5.c.c(1172219805, false, object : Function3<PaddingValues, Composer, Int, Unit> {
            @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
            @i
            override fun invoke(it: PaddingValues, composer: Composer, changed: Int) {
                var changed = changed
                if (changed and 0x0000_000E == 0) {
                    changed = changed or if (composer.changed(it)) 4 else 2
                }
                if (changed and 0x0000_005B == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1172219805,
                            changed,
                            -1,
                            "com.dravono.apps.core.ui.compose.components.ComposableSingletons\$DravonoTopAppBarKt.lambda-5.<anonymous> (DravonoTopAppBar.kt:184)"
                        )
                    }
                    it.toString()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }) as Function3<PaddingValues, Composer, Int, Unit>

    internal val TopAppBarLambda6: Function2<Composer, Int, Unit> = com.valsafen.android.internal.d5.c.c(
        -1612840500,
        false,
        object : Function2<Composer, Int, Unit> {
            @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
            @i
            override fun invoke(composer: Composer, changed: Int) {
                // This is the negated form of the skip test used above. The body runs unless
                // changed and 0xB equals 2 while composer.skipping is true; that case falls to
                // composer.skipToGroupEnd() in the else branch.
                if (changed and 0xb != 2 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1612840500,
                            changed,
                            -1,
                            "com.dravono.apps.core.ui.compose.components.ComposableSingletons\$DravonoTopAppBarKt.lambda-6.<anonymous> (DravonoTopAppBar.kt:163)"
                        )
                    }
                    // TopAppBarLambda4 and TopAppBarLambda5 are read only when this body runs, so
                    // both are initialised by then.
                    i6.b(
                        Modifier.height(
                            100.dp
                        ),
                        TopAppBarLambda4,
                        null,
                        null,
                        null,
                        0,
                        0L,
                        0L,
                        null,
                        TopAppBarLambda5,
                        composer,
                        805306422,
                        508
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }) as Function2<Composer, Int, Unit>
}
