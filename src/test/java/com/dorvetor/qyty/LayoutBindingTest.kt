/*
 * Finds every generated binding class under target/classes in two databinding packages, inflates
 * each into a throwaway FrameLayout under the app theme, and collects each failure as "Name:
 * message". A single run therefore reports every broken layout rather than stopping at the first.
 */
package com.dorvetor.qyty

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewbinding.ViewBinding
import com.dorvetor.qytyxm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.dorvetor.backend.AppTestBase
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Every binding class in the build inflates its layout: a missing or mistyped id fails its bind(). */
class LayoutBindingTest : AppTestBase() {
    @Test
    fun everyBindingInflatesItsLayout() {
        // The theme wrapper lets theme attributes used in the layouts resolve.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // listFiles returns null when a directory is missing; orEmpty turns that into an empty
        // list, which the non-empty assertion then catches.
        val bindings = listOf("com/dorvetor/qyty/databinding", "com/dorvetor/tybase/databinding").flatMap { pkg ->
            File("target/classes", pkg).listFiles { f -> f.name.endsWith("Binding.class") }.orEmpty()
                .map { Class.forName(pkg.replace('/', '.') + "." + it.name.removeSuffix(".class")) }
        }
        assertTrue(bindings.isNotEmpty())
        val failures = bindings.mapNotNull { type ->
            runCatching {
                val parent = FrameLayout(context)
                // Uses the three-argument inflate when the class has one; otherwise it falls back
                // to the two-argument form that bindings of merge-root layouts have.
                val binding = type.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 }
                    ?.invoke(null, inflater, parent, false)
                    ?: type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent)
                (binding as ViewBinding).root
            }.exceptionOrNull()?.let { "${type.simpleName}: ${(it.cause ?: it).message}" }
        }
        assertEquals(emptyList<String>(), failures)
    }
}
