/*
 * Provides a base activity that builds its ViewModel and ViewBinding by reflection from the
 * subclass's type arguments, then runs a fixed onCreate sequence. That sequence is: early hook and
 * optional abort, content view, loading and error observers, back handling, initView,
 * navigation-bar insets, title-bar and status-bar styling, back button, initObserve, initData. A
 * touch-down outside the focused view and outside any excluded view hides the soft keyboard. At
 * most one loading dialog is tracked at a time, both through the loadingDialog field and the
 * "loadingDialog" fragment tag.
 */
package com.dorvetor.tybase.base

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import com.gyf.immersionbar.ImmersionBar
import com.dorvetor.tybase.R
import com.dorvetor.tybase.dialog.LoadingDialog
import com.dorvetor.tybase.utils.StatusBarHelper
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.showToast
import com.dorvetor.tybase.vm.BaseViewModel

import java.lang.reflect.ParameterizedType

abstract class ShyBaseActivity<VM : BaseViewModel, VB : ViewBinding>(@LayoutRes id: Int = 0) :
    AppCompatActivity(id) {

    // The ViewModel class is the first type argument of the concrete subclass
    val viewModel: VM by lazy(LazyThreadSafetyMode.NONE) {
        // genericSuperclass is only the direct superclass, so the runtime class must extend
        // ShyBaseActivity directly with concrete type arguments, or the ParameterizedType or Class
        // cast throws.
        val type = javaClass.genericSuperclass
        val vmClass = (type as ParameterizedType).actualTypeArguments[0] as Class<VM>
        ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
            .get(vmClass)
    }

    // The binding class is the second type argument; it is created through its static inflate(LayoutInflater)
    val binding: VB by lazy(LazyThreadSafetyMode.NONE) {
        val type = javaClass.genericSuperclass
        val vbClass = (type as ParameterizedType).actualTypeArguments[1] as Class<VB>
        // Binding classes expose inflate(LayoutInflater) as a static method, so invoke is given a
        // null receiver, and the result has no parent.
        vbClass.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
    }

    /**
     * Set by showLoading and cleared by hideLoading, so it is non-null only while a dialog from
     * this instance may be showing.
     */
    private var loadingDialog: DialogFragment? = null

    /**
     * 获取哪些View的区域，设置为不隐藏
     * 用于实现点击输入框以外隐藏键盘功能
     */
    open fun getKeyboardExcludeViews(): List<View> = emptyList()

    /**
     * Only ACTION_DOWN is inspected, so each gesture is judged once at its start; the event always
     * goes on to super, so the touched view still receives it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // 点击输入框以外隐藏键盘
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // With no focused view the keyboard is left alone.
            val v: View? = currentFocus
            if (v != null) {
                // 首先检查是否点击在被排除的View区域上
                if (!isTouchInExcludedViews(ev, getKeyboardExcludeViews())) {
                    // 如果不在排除区域，再检查是否需要隐藏键盘
                    if (shouldHideKeyboard(v, ev)) {
                        hideKeyboard(v)
                        // 取消焦点
                        v.clearFocus()
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before binding is first read, so a subclass can prepare state or decide to stop
        // before any layout is inflated.
        onCreateAfterSuper(savedInstanceState)
        if (shouldAbortCreateAfterSuper()) {
            return
        }
        // This is the first read of binding, which triggers the reflective inflate.
        setContentView(binding.root)

        // Observers are tied to this activity's lifecycle, so they stop when it is destroyed.
        registerDefUIChange()
        // Registering with this as owner removes the callback with the lifecycle; every back press
        // is routed to onBack.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBack()
            }
        })
        initView(binding)

        // Runs after initView, so root padding set in initView becomes the base that the inset is
        // added to.
        applyNavigationBarInsetToRoot()

        // A titleLayout view gets status-bar padding and, when branded chrome applies, light
        // status text (darkFont false); without one, ImmersionBar is set up with dark icons and no
        // padding.
        findViewById<View>(R.id.titleLayout)?.let {
            var useLightStatusBar = true
            if (shouldApplyBrandedSecondaryChrome(it)) {
                applyBrandedSecondaryChrome(it)
                useLightStatusBar = false
            }
            setStatusBar(titleBar = it, darkFont = useLightStatusBar)
        } ?: ImmersionBar.with(this, false)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .init()
        findViewById<View>(R.id.iv_back)?.click { onBack() }
        initObserve()
        initData()
    }

    @CallSuper
    open fun onCreateAfterSuper(savedInstanceState: Bundle?) {
    }

    open fun shouldAbortCreateAfterSuper(): Boolean = false

    open fun initObserve() {}

    abstract fun initView(mBinding: VB)

    open fun initData() {}

    open fun onBack() {
        finish()
    }

    /**
     * @param darkFont true:黑色
     * false:白色
     */
    fun setStatusBar(titleBar: View?, darkFont: Boolean = true) {
        val immersionBar = ImmersionBar.with(this, false)
            .navigationBarDarkIcon(true)
            .statusBarDarkFont(darkFont)
        // Padding is applied before init so the title bar already sits below the status bar when
        // the bar style takes effect.
        titleBar?.let { StatusBarHelper.applyStatusBarPadding(this, it) }
        immersionBar.init()
    }

    // region 底部隐藏区域适配
    /**
     * 监听并适配根布局底部空白
     */
    private fun applyNavigationBarInsetToRoot() {
        if (!shouldApplyNavigationBarInsetToRoot()) {
            return
        }
        // The padding is captured once so each inset pass adds to the original value: with a base
        // bottom of 16 px and a 48 px navigation bar, every pass gives 64, never 112.
        val root = binding.root
        val paddingLeft = root.paddingLeft
        val paddingTop = root.paddingTop
        val paddingRight = root.paddingRight
        val paddingBottom = root.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
            v.setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                paddingBottom + insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom,
            )
            insets
        }
        // The listener only runs when insets are dispatched, so a dispatch is requested here.
        requestApplyInsetsWhenAttached(root)
    }

    open fun shouldApplyNavigationBarInsetToRoot(): Boolean = true

    fun applyNavigationBarInsetToBottomPadding(view: View) {
        val paddingLeft = view.paddingLeft
        val paddingTop = view.paddingTop
        val paddingRight = view.paddingRight
        val paddingBottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            v.setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                paddingBottom + insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom,
            )
            insets
        }
        requestApplyInsetsWhenAttached(view)
    }

    /**
     * 监听并适配底部空白
     * 适合当xml中的View的layout_height设置为固定高度值或wrap_content时使用
     */
    fun applyNavigationBarInsetToBottomMargin(view: View) {
        // The margin is captured once as the base, and a view without MarginLayoutParams uses 0
        // and is never changed.
        val defaultBottom = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val navigationBarBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            (v.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                val targetMargin = defaultBottom + navigationBarBottom
                // The layoutParams are reassigned only when the margin differs, which avoids a new
                // layout request on every inset pass.
                if (params.bottomMargin != targetMargin) {
                    params.bottomMargin = targetMargin
                    v.layoutParams = params
                }
            }
            insets
        }
        requestApplyInsetsWhenAttached(view)
    }

    /**
     * A detached view has no window to dispatch insets from, so the request waits for attachment,
     * and the listener removes itself so it fires just once.
     */
    private fun requestApplyInsetsWhenAttached(view: View) {
        if (view.isAttachedToWindow) {
            ViewCompat.requestApplyInsets(view)
        } else {
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    v.removeOnAttachStateChangeListener(this)
                    ViewCompat.requestApplyInsets(v)
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
    }

    private fun shouldApplyBrandedSecondaryChrome(titleBar: View): Boolean {
        // A resource flag gates the whole feature.
        if (!resources.getBoolean(R.bool.secondary_page_branded_chrome_enabled)) {
            return false
        }
        val titleBarHeight = titleBar.layoutParams?.height ?: return false
        // Converts 64 dp to pixels; at density 3 that is 192 px. A fixed height of 1 to 192
        // qualifies, as does a wrap_content ViewGroup with at most two children; match_parent (-1)
        // or a missing layoutParams never does.
        val maxTitleBarHeight = (64f * resources.displayMetrics.density).toInt()
        return titleBarHeight in 1..maxTitleBarHeight ||
            titleBarHeight == ViewGroup.LayoutParams.WRAP_CONTENT &&
            titleBar is ViewGroup &&
            titleBar.childCount <= 2
    }

    private fun applyBrandedSecondaryChrome(titleBar: View) {
        titleBar.setBackgroundResource(R.drawable.bg_secondary_page_title_bar)
        tintSecondaryTitleContent(
            view = titleBar,
            color = ContextCompat.getColor(this, R.color.secondary_page_title_text),
        )
    }

    /**
     * Recurses through the view tree: every TextView is recoloured, only ImageViews with one of
     * the two back ids are tinted, and all other views are left unchanged.
     */
    private fun tintSecondaryTitleContent(view: View, color: Int) {
        when (view) {
            is TextView -> view.setTextColor(color)
            is ImageView -> {
                if (view.id == R.id.iv_back || view.id == R.id.ivBack) {
                    view.imageTintList = ColorStateList.valueOf(color)
                }
            }

            is ViewGroup -> {
                for (index in 0 until view.childCount) {
                    tintSecondaryTitleContent(view.getChildAt(index), color)
                }
            }
        }
    }

    // endregion

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Every fragment currently in the support FragmentManager receives the new configuration
        // directly.
        val fragments = supportFragmentManager.fragments
        fragments.forEach {
            it.onConfigurationChanged(newConfig)
        }
    }

    /**
     * 关闭软键盘
     */
    private fun hideKeyboard(v: View) {
        val imm =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
    }

    /**
     * 判断是否应该隐藏键盘
     */
    private fun shouldHideKeyboard(v: View, ev: MotionEvent): Boolean {
        // The global visible rect is in screen coordinates, which matches rawX and rawY; a touch
        // inside the focused view keeps the keyboard.
        Rect().apply {
            v.getGlobalVisibleRect(this)
            return !this.contains(ev.rawX.toInt(), ev.rawY.toInt())
        }
    }

    /**
     * 检查触摸位置是否在被排除的View区域内
     */
    open fun isTouchInExcludedViews(ev: MotionEvent, excludeViews: List<View>): Boolean {
        // Returns on the first view whose visible area contains the touch; an empty list yields
        // false.
        for (excludeView in excludeViews) {
            Rect().apply {
                excludeView.getGlobalVisibleRect(this)
                if (this.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 监听VM中的UI状态改变
     */
    private fun registerDefUIChange() {
        // true shows the non-forced dialog and false hides it.
        viewModel.isLoading.observe(this) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }
        viewModel.errorMsg.observe(this) { showToast(it) }
    }

    fun showLoadingFore() { showLoading(true) }
    fun showLoading() { showLoading(false) }
    private fun showLoading(forbidCancel: Boolean = false) {
        // Any existing dialog is dismissed first, so repeated calls never stack dialogs.
        hideLoading()
        val dialog: DialogFragment = LoadingDialog().apply {
            if (forbidCancel) {
                this.isCancelable = false
            }
        }
        // Container id 0 adds the dialog without placing it in a layout. Committing with state
        // loss allowed avoids failure after state is saved, and the tag lets hideLoading find the
        // dialog when the field is null.
        supportFragmentManager.commit(true) {
            add(0, dialog, "loadingDialog")
        }
        loadingDialog = dialog
    }

    /**
     * Falls back to the tag lookup when the field is null, for example on a new instance after
     * recreation, and does nothing if neither is found.
     */
    fun hideLoading() {
        (loadingDialog ?: supportFragmentManager.findFragmentByTag("loadingDialog") as? DialogFragment)
            ?.dismissAllowingStateLoss()
        loadingDialog = null
    }
}
