/*
 * A single adapter behind many callback interfaces. Each constructor sets target, and each
 * interface method casts target to the type it expects, so an instance must only be registered for
 * interfaces that match what it holds. The no-argument constructor, also used by getInstance,
 * instead scans provider resources on the class path and registers classes under a key built from
 * each entry's first two text values. The remaining methods forward menu, pager, push,
 * profile-install, window-inset and layout-measurement callbacks to the held object.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.viewpager2.widget.ViewPager2;

import com.xiaomi.push.service.XMPushService;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public final class ServiceHub implements SelectionListener, WindowInsetsListener, ResultSupplier, ResultListener, LayoutHelper, SplitStrategy, AccessibilityCommand, ActionCallback, EventListener2, PacketListener {
    /**
     * Created lazily by getInstance with the scanning constructor.
     */
    public static ServiceHub INSTANCE;
    /**
     * Its kind depends on the constructor; a cast to the wrong kind throws ClassCastException.
     */
    public Object target;

    public ServiceHub(Object obj) {
        this.target = obj;
    }

    /**
     * Concatenates "<", str and "/>", then, when str is non-null, "<", str2 and "/>"; for example
     * "a" and "b" give "<a/><b/>".
     */
    public static String buildKey(String str, String str2) {
        StringBuilder sbNewBuilderThreeStrings = AppUtils.newBuilderThreeStrings("<", str, "/>");
        if (str != null) {
            sbNewBuilderThreeStrings.append("<");
            sbNewBuilderThreeStrings.append(str2);
            sbNewBuilderThreeStrings.append("/>");
        }
        return sbNewBuilderThreeStrings.toString();
    }

    /**
     * Synchronized so that concurrent first calls share one instance and the resource scan runs
     * once.
     */
    public static synchronized ServiceHub getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ServiceHub();
        }
        return INSTANCE;
    }

    /**
     * Hands back the held result unchanged.
     */
    @Override
    public SuppliedResult apply() {
        return (SuppliedResult) this.target;
    }

    /**
     * The start edge is the target's top padding; getVisibleHeight gives the matching end edge.
     */
    @Override
    public int getParentStart() {
        return ((androidx.recyclerview.widget.f) this.target).getPaddingTop();
    }

    /**
     * 8 is View.GONE. Only views with a parent are hidden, but the state listener is told 0 in
     * every case.
     */
    public void hideView(View view) {
        if (view.getParent() != null) {
            view.setVisibility(8);
        }
        ((ViewStateListener) this.target).onStateChanged(0);
    }

    /**
     * Reports the menu as opened to the window callback, if there is one, with feature id 108, the
     * support action bar. Returns true even when there is no callback.
     */
    @Override
    public boolean isItemEnabled(MenuBuilder menuBuilder) {
        Window.Callback callback = ((androidx.appcompat.app.b) this.target).l.getCallback();
        if (callback != null) {
            callback.onMenuOpened(108, menuBuilder);
        }
        return true;
    }

    @Override
    public void onItemChanged(MenuBuilder menuBuilder, boolean z) {
        ((androidx.appcompat.app.b) this.target).s(menuBuilder);
    }

    /**
     * Steps back one page. On the first page the requested item is -1, and nothing is requested
     * unless the pager's r is set.
     */
    @Override
    public boolean onPagerNavigationClick(View view) {
        ViewPager2 pager = (ViewPager2) view;
        JobManager jobManager = (JobManager) this.target;
        int item = pager.getCurrentItem() - 1;
        ViewPager2 owner = (ViewPager2) jobManager.owner;
        if (owner.r) {
            owner.e(item, true);
        }
        return true;
    }

    /**
     * A channel-0 PING schedules a stats job of kind 2; any other packet, null included, schedules
     * kind 1. Both cases need a live connection, and each job gets the current time and the
     * network activity state.
     */
    @Override
    public void onEvent(PushPacket packet) {
        XMPushService service = (XMPushService) this.target;
        if (packet != null) {
            PacketHeader header = packet.header;
            if (header.channelId == 0 && "PING".equals(header.command)) {
                if (!ListHolder.isConnected(service)) {
                    return;
                }
                long jCurrentTimeMillis = System.currentTimeMillis();
                boolean active = NetworkState.isActive(service);
                JobManager.getInstance(service).schedule(0, new PushStatsJob(service, jCurrentTimeMillis, active, 2));
                return;
            }
        }
        if (ListHolder.isConnected(service)) {
            long jCurrentTimeMillis2 = System.currentTimeMillis();
            boolean active2 = NetworkState.isActive(service);
            JobManager.getInstance(service).schedule(0, new PushStatsJob(service, jCurrentTimeMillis2, active2, 1));
        }
    }

    /**
     * The end edge includes the bottom margin: a decorated bottom of 200 with margin 8 gives 208.
     */
    @Override
    public int getViewEnd(View view) {
        return ((androidx.recyclerview.widget.f) this.target).getDecoratedBottom(view) + ((LayoutParamsBase) view.getLayoutParams()).bottomMargin;
    }

    /**
     * The start edge includes the top margin: a decorated top of 100 with margin 8 gives 92.
     */
    @Override
    public int getViewStart(View view) {
        return ((androidx.recyclerview.widget.f) this.target).getDecoratedTop(view) - ((LayoutParamsBase) view.getLayoutParams()).topMargin;
    }

    /**
     * Height minus bottom padding: a height of 800 with 16 padding gives 784.
     */
    @Override
    public int getVisibleHeight() {
        androidx.recyclerview.widget.f layoutManager = (androidx.recyclerview.widget.f) this.target;
        return layoutManager.getHeight() - layoutManager.getPaddingBottom();
    }

    /**
     * Turns the install result code into a name. Only codes 6, 7 and 8 are logged as errors, with
     * obj as the cause, and codes with no case, such as 9, keep the empty string. The code is
     * always passed on to the receiver.
     */
    @Override
    public void onInstallResult(int i, Object obj) {
        String str = "";
        if (i == 6) {
            str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
        } else if (i != 7) {
            if (i != 8) {
                switch (i) {
                    case 1:
                        str = "RESULT_INSTALL_SUCCESS";
                        break;
                    case 2:
                        str = "RESULT_ALREADY_INSTALLED";
                        break;
                    case 3:
                        str = "RESULT_UNSUPPORTED_ART_VERSION";
                        break;
                    case 4:
                        str = "RESULT_NOT_WRITABLE";
                        break;
                    case 5:
                        str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                        break;
                    default:
                        switch (i) {
                            case 10:
                                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                                break;
                            case 11:
                                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                                break;
                        }
                }
            } else {
                str = "RESULT_PARSE_EXCEPTION";
            }
        } else {
            str = "RESULT_IO_EXCEPTION";
        }
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", str, (Throwable) obj);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(i);
    }

    @Override
    public Iterator split(TextSplitter splitter, CharSequence sequence) {
        return new SplitIterator(this, splitter, sequence, 0);
    }

    @Override
    public View getChildAt(int i) {
        return ((androidx.recyclerview.widget.f) this.target).getChildAt(i);
    }

    public ServiceHub() {
        // target becomes the map for extension providers, which the scan below fills.
        ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap();
        this.target = concurrentHashMap;
        ConcurrentHashMap concurrentHashMap2 = new ConcurrentHashMap();
        try {
            // Both this class's loader and the thread context loader are searched, and null ones
            // are skipped. If both are the same loader its resources are read twice, and the
            // containsKey checks keep the class registered first.
            ClassLoader[] classLoaderArrayD = new ClassLoader[]{ServiceHub.class.getClassLoader(), Thread.currentThread().getContextClassLoader()};
            ArrayList arrayList2 = new ArrayList();
            for (int i = 0; i < 2; i++) {
                ClassLoader classLoader2 = classLoaderArrayD[i];
                if (classLoader2 != null) {
                    arrayList2.add(classLoader2);
                }
            }
            ClassLoader[] classLoaders = (ClassLoader[]) arrayList2.toArray(new ClassLoader[arrayList2.size()]);
            for (ClassLoader loader : classLoaders) {
                // Each loader may return several resources, and each is parsed in turn with its
                // own stream.
                Enumeration<URL> resources = loader.getResources("META-INF/smack.providers");
                while (resources.hasMoreElements()) {
                    URL urlNextElement = resources.nextElement();
                    InputStream inputStreamOpenStream = null;
                    try {
                        inputStreamOpenStream = urlNextElement.openStream();
                        XmlPullParser xmlPullParserNewPullParser = XmlPullParserFactory.newInstance().newPullParser();
                        // Namespace processing is on, and the input is read as UTF-8.
                        xmlPullParserNewPullParser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", true);
                        xmlPullParserNewPullParser.setInput(inputStreamOpenStream, "UTF-8");
                        int eventType = xmlPullParserNewPullParser.getEventType();
                        do {
                            // 2 is START_TAG; the loop ends at 1, END_DOCUMENT.
                            if (eventType == 2) {
                                if (xmlPullParserNewPullParser.getName().equals("iqProvider")) {
                                    // Each pair of next() calls steps over the whitespace text and
                                    // onto the next child's start tag, and nextText then reads
                                    // that child's text. This needs exactly three children in that
                                    // order, with text between them.
                                    xmlPullParserNewPullParser.next();
                                    xmlPullParserNewPullParser.next();
                                    String strNextText = xmlPullParserNewPullParser.nextText();
                                    xmlPullParserNewPullParser.next();
                                    xmlPullParserNewPullParser.next();
                                    String strNextText2 = xmlPullParserNewPullParser.nextText();
                                    xmlPullParserNewPullParser.next();
                                    xmlPullParserNewPullParser.next();
                                    String strNextText3 = xmlPullParserNewPullParser.nextText();
                                    String strBuildKey = buildKey(strNextText, strNextText2);
                                    // The first class registered under a key wins; later
                                    // duplicates are ignored.
                                    if (!concurrentHashMap2.containsKey(strBuildKey)) {
                                        try {
                                            Class<?> cls = Class.forName(strNextText3);
                                            // Provider types are stored as a new instance and
                                            // element types as the Class itself; any other class
                                            // is skipped. Only ClassNotFoundException is handled
                                            // here, so an instantiation failure ends the whole
                                            // scan through the outer catch and keeps the entries
                                            // already added.
                                            if (IqElementProvider.class.isAssignableFrom(cls)) {
                                                concurrentHashMap2.put(strBuildKey, cls.newInstance());
                                            } else if (IqElement.class.isAssignableFrom(cls)) {
                                                concurrentHashMap2.put(strBuildKey, cls);
                                            }
                                        } catch (ClassNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else if (xmlPullParserNewPullParser.getName().equals("extensionProvider")) {
                                    xmlPullParserNewPullParser.next();
                                    xmlPullParserNewPullParser.next();
                                    String strNextText4 = xmlPullParserNewPullParser.nextText();
                                    xmlPullParserNewPullParser.next();
                                    xmlPullParserNewPullParser.next();
                                    String strNextText5 = xmlPullParserNewPullParser.nextText();
                                    xmlPullParserNewPullParser.next();
                                    xmlPullParserNewPullParser.next();
                                    String strNextText6 = xmlPullParserNewPullParser.nextText();
                                    String strBuildKey2 = buildKey(strNextText4, strNextText5);
                                    // Same rules as the IQ entries: the first key wins, tracking
                                    // types are stored as instances and extension element types as
                                    // classes.
                                    if (!concurrentHashMap.containsKey(strBuildKey2)) {
                                        try {
                                            Class<?> cls2 = Class.forName(strNextText6);
                                            if (TrackingEvents.class.isAssignableFrom(cls2)) {
                                                concurrentHashMap.put(strBuildKey2, cls2.newInstance());
                                            } else if (PacketExtensionElement.class.isAssignableFrom(cls2)) {
                                                concurrentHashMap.put(strBuildKey2, cls2);
                                            }
                                        } catch (ClassNotFoundException e2) {
                                            e2.printStackTrace();
                                        }
                                    }
                                }
                            }
                            eventType = xmlPullParserNewPullParser.next();
                        } while (eventType != 1);
                    } finally {
                        // Errors from close are ignored, so the next resource is still read.
                        try {
                            inputStreamOpenStream.close();
                        } catch (Exception unused) {
                        }
                    }
                }
            }
        } catch (Exception e4) {
            // Any other failure stops the scan and leaves the entries already registered in place.
            e4.printStackTrace();
        }
    }

    /**
     * Stores the insets and lays the view out again only when they differ from the stored ones,
     * and returns them as received.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        InsetsImpl impl = windowInsetsCompat.impl;
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
        if (!Objects.equals(coordinatorLayout.n, windowInsetsCompat)) {
            coordinatorLayout.n = windowInsetsCompat;
            // Drawing is skipped only when there is neither a top system inset nor a background.
            boolean z = windowInsetsCompat.getSystemWindowInsetTop() > 0;
            coordinatorLayout.o = z;
            coordinatorLayout.setWillNotDraw(!z && coordinatorLayout.getBackground() == null);
            if (!impl.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = coordinatorLayout.getChildAt(i);
                    WeakHashMap viewMap = ViewCompatHelper.viewMap;
                    if (childAt.getFitsSystemWindows() && ((CoordinatorChildParams) childAt.getLayoutParams()).behavior != null && impl.isConsumed()) {
                        break;
                    }
                }
            }
            coordinatorLayout.requestLayout();
        }
        return windowInsetsCompat;
    }

    /**
     * target holds the pending intent.
     */
    public ServiceHub(PendingIntent pendingIntent, Intent intent) {
        this.target = pendingIntent;
    }

    /**
     * target stays null.
     */
    public ServiceHub(int mode) {
    }
}
