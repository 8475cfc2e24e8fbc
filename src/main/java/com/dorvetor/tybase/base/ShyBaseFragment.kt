/*
 * Base fragment that creates its view binding and ViewModel by reflection from the type arguments
 * a concrete subclass passes to this class. onCreateView inflates the binding. onViewCreated then
 * registers back handling and sets up the status bar. It also wires the ViewModel's loading and
 * error LiveData to the host activity, and finally calls initView, initObserve and initData in
 * that order. The binding is only valid between onCreateView and onDestroyView.
 */
package com.dorvetor.tybase.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.dorvetor.tybase.R
import com.dorvetor.tybase.utils.StatusBarHelper
import com.dorvetor.tybase.utils.popBackStack
import com.dorvetor.tybase.utils.showToast
import com.dorvetor.tybase.vm.BaseViewModel
import java.lang.reflect.ParameterizedType
import androidx.viewbinding.ViewBinding

abstract class ShyBaseFragment<VM : BaseViewModel, VB : ViewBinding>(@LayoutRes contentLayoutId: Int = 0) :
    Fragment(contentLayoutId) {

    /**
     * Holds the binding only while the view exists, so the fragment does not keep a destroyed view
     * hierarchy alive.
     */
    private var _binding: VB? = null

    /**
     * Resolved on first access without synchronization, so it should only be read from the main
     * thread; in this class the first read is in registerDefUIChange during onViewCreated.
     */
    val viewModel: VM by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel()
    }

    // The ViewModel class is the first type argument of the concrete subclass
    private fun resolveViewModel(): VM {
        val clazz = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<out VM>
        // Uses the fragment's own ViewModelStore, so the instance is scoped to this fragment
        // rather than shared with the activity.
        return ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras).get(clazz)
    }

    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView.
     */
    val binding: VB
        get() = _binding!!

    // The binding class is the second type argument; its static inflate method is invoked reflectively
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val superclass = javaClass.genericSuperclass
        val aClass = (superclass as ParameterizedType).actualTypeArguments[1] as Class<*>
        val method = aClass.getMethod(
            "inflate",
            LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
        )
        // Passes false for attachToParent because the fragment manager attaches the returned root
        // view itself.
        _binding = method.invoke(null, inflater, container, false) as VB
        return binding.root
    }

    abstract fun initView(binding: VB)

    open fun initObserve() {}

    open fun initData() {}

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the callback is removed with the view; because it is
        // created enabled, every back press while the view exists goes to onBack.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBack()
            }
        })
        if (shouldConfigureStatusBar()) {
            // A view with id titleLayout gets status-bar padding through setStatusBar; without
            // one, only dark status-bar font and navigation icons are set.
            val title = view.findViewById<View>(R.id.titleLayout)
            if (title != null) {
                setStatusBar(title)
            } else {
                ImmersionBar.with(this, false).apply {
                    statusBarDarkFont(true)
                    navigationBarDarkIcon(true)
                    init()
                }
            }
        }
        // Runs before initView so the loading and error observers are already attached when
        // subclass setup or data loading starts.
        registerDefUIChange()
        initView(binding)
        initObserve()
        initData()
    }

    /**
     * Pads titleView for the status bar only when both the view and the host activity are
     * non-null; init applies the collected ImmersionBar settings.
     */
    fun setStatusBar(titleView: View?, isDarkIcon: Boolean = true) {
        ImmersionBar.with(this, false).apply {
            navigationBarDarkIcon(true)
            statusBarDarkFont(isDarkIcon)
            titleView?.let { view -> activity?.let { StatusBarHelper.applyStatusBarPadding(it, view) } }
            init()
        }
    }

    /**
     * Subclasses return false to leave the status bar untouched in onViewCreated.
     */
    open fun shouldConfigureStatusBar(): Boolean = true

    private fun registerDefUIChange() {
        viewModel.isLoading.observe(viewLifecycleOwner) {
            if (it) showLoading() else hideLoading()
        }

        viewModel.errorMsg.observe(viewLifecycleOwner) { showToast(it) }
    }

    /**
     * Override to replace the default popBackStack call made for each back press.
     */
    open fun onBack() {
        popBackStack()
    }

    /**
     * Loading calls here and below are forwarded only when the host is a ShyBaseActivity;
     * otherwise they do nothing.
     */
    fun showLoading() {
        if (activity is ShyBaseActivity<*, *>)
            (activity as ShyBaseActivity<*, *>).showLoading()
    }

    fun showLoadingFore() {
        if (activity is ShyBaseActivity<*, *>)
            (activity as ShyBaseActivity<*, *>).showLoadingFore()
    }

    fun hideLoading() {
        if (activity is ShyBaseActivity<*, *>)
            (activity as ShyBaseActivity<*, *>).hideLoading()
    }
}
