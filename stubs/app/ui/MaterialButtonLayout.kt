// Stands for MaterialButton's saved layout (its private originalLayoutParams/originalWidth, which
// material 1.4.0 does not have): kept per button here so ActionRunnable kind 8 can restore it.
package app.ui

import android.view.ViewGroup
import com.google.android.material.button.MaterialButton
import java.util.WeakHashMap

private class SavedLayout(var params: ViewGroup.LayoutParams? = null, var width: Float = Int.MIN_VALUE.toFloat())

private val savedLayouts = WeakHashMap<MaterialButton, SavedLayout>()

private fun MaterialButton.saved(): SavedLayout = savedLayouts.getOrPut(this) { SavedLayout() }

var MaterialButton.originalLayoutParams: ViewGroup.LayoutParams?
    get() = saved().params
    set(value) {
        saved().params = value
    }

var MaterialButton.originalWidth: Float
    get() = saved().width
    set(value) {
        saved().width = value
    }
