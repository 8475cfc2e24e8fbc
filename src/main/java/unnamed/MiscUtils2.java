package unnamed;

import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class MiscUtils2 {
   public static final DefaultListener defaultListener = new DefaultListener();
   /**
    * bufferPool, executorQueue and dispatcher are the keys used in
    * createSavedStateHandleFromExtras to look up the saved state owner, the store owner and the
    * arguments bundle.
    */
   public static final EventTracker2 bufferPool = new EventTracker2(17);
   public static final SharedUtils executorQueue = new SharedUtils(18);
   public static final DeepLinkRouter dispatcher = new DeepLinkRouter(18);

   // No-op hooks; subclasses override the ones they need.
   public void onFragmentViewCreated(androidx.fragment.app.x manager, androidx.fragment.app.n fragment, View view) {
   }

   public void onAttachFragment(androidx.fragment.app.x manager, androidx.fragment.app.n fragment) {
   }

   // Places a widget between its resolved top and bottom targets according to its bias.
   public static void alignCenterHorizontal(int iteration, ConstraintChildMeasurer solver, LayoutWidget widget) {
      float bias = widget.verticalBias;
      WidgetAnchor top = widget.top;
      int start = top.target.getValue();
      WidgetAnchor bottom = widget.bottom;
      int end = bottom.target.getValue();
      int startWithMargin = top.getEffectiveMargin() + start;
      int endWithMargin = end - bottom.getEffectiveMargin();
      // When both targets sit at one point, margins are ignored and the widget is centred on that
      // point whatever its bias.
      if (start == end) {
         bias = 0.5F;
      } else {
         start = startWithMargin;
         end = endWithMargin;
      }

      int height = widget.getHeight();
      int space = end - start - height;
      // For reversed targets, space is measured the other way and newEnd becomes newStart minus
      // height.
      if (start > end) {
         space = start - end - height;
      }

      // Rounding adds 0.5 only for positive space; negative space truncates toward zero. Example:
      // start 0, end 100, height 40 and bias 0.3 give space 60, offset 18 and a span of 18 to 58.
      int offset = (int) (space > 0 ? bias * space + 0.5F : bias * space);
      int newStart = start + offset;
      int newEnd = newStart + height;
      if (start > end) {
         newStart = start - offset;
         newEnd = newStart - height;
      }

      widget.setFinalVertical(newStart, newEnd);
      resolveConstraints(iteration + 1, solver, widget);
   }

   public static void solveChainSpreadHorizontal(int iteration, LayoutWidget parent, ConstraintChildMeasurer solver, LayoutWidget childLayout) {
      float bias = childLayout.verticalBias;
      WidgetAnchor top = childLayout.top;
      int topTarget = top.target.getValue();
      int start = top.getEffectiveMargin() + topTarget;
      WidgetAnchor bottom = childLayout.bottom;
      int end = bottom.target.getValue() - bottom.getEffectiveMargin();
      // Nothing is placed when the margins leave a negative span, and the walk does not continue
      // from this widget.
      if (end >= start) {
         int widthValue = childLayout.getHeight();
         // A widget with visibility 8 keeps its current height and skips sizing.
         if (childLayout.visibility != 8) {
            int matchDefault = childLayout.matchDefaultHeight;
            if (matchDefault == 2) {
               // matchDefaultHeight 2 sizes from the parent's height, or from the parent's parent
               // when parent is not a RootLayout. Example: bias 0.5 and height 800 give 200.
               widthValue = (int) (bias * 0.5F * (parent instanceof RootLayout ? parent.getHeight() : parent.parent.getHeight()));
            } else if (matchDefault == 0) {
               widthValue = end - start;
            }

            // minHeight is applied before maxHeight, so maxHeight wins when they conflict. A
            // maxHeight of zero or less means no upper limit.
            widthValue = Math.max(childLayout.minHeight, widthValue);
            int maxHeight = childLayout.maxHeight;
            if (maxHeight > 0) {
               widthValue = Math.min(maxHeight, widthValue);
            }
         }

         // Leftover space is split by bias and rounded half up. Example: a span of 0 to 100, size
         // 40 and bias 0.5 give a start of 30.
         int newStart = start + (int) (bias * (end - start - widthValue) + 0.5F);
         childLayout.setFinalVertical(newStart, widthValue + newStart);
         resolveConstraints(iteration + 1, solver, childLayout);
      }
   }

   // Puts real avatars first and default placeholder avatars last.
   public static List partitionAvatars(List avatars) {
      // Empty input returns the shared EmptyListHolder.INSTANCE instead of a new list.
      if (avatars.isEmpty()) {
         return EmptyListHolder.INSTANCE;
      }

      // Two passes keep the input order within each group and keep duplicates. Every element is
      // cast to String, so any other type throws ClassCastException.
      ArrayList realAvatars = new ArrayList<>();
      Iterator iterator = avatars.iterator();
      while (iterator.hasNext()) {
         Object element = iterator.next();
         if (!isDefaultAvatar((String) element)) {
            realAvatars.add(element);
         }
      }

      ArrayList defaultAvatars = new ArrayList<>();
      Iterator defaultIterator = avatars.iterator();
      while (defaultIterator.hasNext()) {
         Object element = defaultIterator.next();
         if (isDefaultAvatar((String) element)) {
            defaultAvatars.add(element);
         }
      }

      return CollectionsExt.plus(realAvatars, defaultAvatars);
   }

   public static int resolveBaseCode() {
      AtomicBoolean ready = AtomicFlags.ready;
      // getClass throws NullPointerException when manager is null, so the call fails before the
      // flag is read.
      HwKaInitializer.manager.getClass();
      int code;
      if (FeatureFlags.instance.isEnabled()) {
         code = 10000;
      } else {
         code = 0;
      }

      // Enabled gives 10048; disabled gives 48.
      code += 48;
      return code;
   }

   public static void removeScoreInfo(ResultData data) {
      // A null data or extras map is ignored.
      if (data != null) {
         Map<String, String> extras = data.extras;
         if (extras != null) {
            extras.remove("score_info");
         }
      }
   }

   /**
    * Nothing is stored when the map or the value is null; the key is passed through as given.
    */
   public static void putIfNotNull(Map available, String key, String equalRes) {
      if (available != null && equalRes != null) {
         available.put(key, equalRes);
      }
   }

   // Resolves the vertical positions of widgets depending on this widget's top, bottom and baseline.
   public static void resolveConstraints(int iteration, ConstraintChildMeasurer solver, LayoutWidget child) {
      // verticalSolved stops the walk from revisiting a widget reached through several anchors. It
      // is set only at the end, and never for a BarrierLayout.
      if (!child.verticalSolved) {
         if (!(child instanceof RootLayout) && child.isMeasureRequested() && isWrapLike(child)) {
            RootLayout.measure(child, solver, new DefaultListener());
         }

         WidgetAnchor left = child.getAnchor(3);
         WidgetAnchor right = child.getAnchor(5);
         int leftValue = left.getValue();
         int rightValue = right.getValue();
         HashSet<WidgetAnchor> leftDependents = left.dependents;
         if (leftDependents != null && left.resolved) {
            for (WidgetAnchor anchor : leftDependents) {
               LayoutWidget dependent = anchor.owner;
               int next = iteration + 1;
               boolean canMeasure = isWrapLike(dependent);
               WidgetAnchor dependentTop = dependent.top;
               WidgetAnchor dependentBottom = dependent.bottom;
               // Measuring first makes the height used for placement below current.
               if (dependent.isMeasureRequested() && canMeasure) {
                  RootLayout.measure(dependent, solver, new DefaultListener());
               }

               int behavior = dependent.dimensionBehaviors[1];
               // Dependents of this kind need both ends known. Whatever the inner test decides,
               // the loop moves on without the one-sided or centred placement below.
               if (behavior == 3 && !canMeasure) {
                  if (behavior == 3 && dependent.maxHeight >= 0 && dependent.minHeight >= 0
                          && (dependent.visibility == 8 || dependent.matchDefaultHeight == 0 && dependent.dimensionRatio == 0.0F)
                          && !dependent.isInVerticalChain()) {
                     WidgetAnchor bottomTarget;
                     // A non-measurable dependent is sized here only when both sides have resolved
                     // targets. Either this anchor is its top and the bottom target is resolved,
                     // or this anchor is its bottom and the top target is resolved.
                     if (anchor != dependentTop || (bottomTarget = dependentBottom.target) == null || !bottomTarget.resolved) {
                        if (anchor != dependentBottom) {
                           continue;
                        }

                        WidgetAnchor topTarget = dependentTop.target;
                        if (topTarget == null || !topTarget.resolved) {
                           continue;
                        }
                     }

                     if (!dependent.isInVerticalChain()) {
                        solveChainSpreadHorizontal(next, child, solver, dependent);
                     }
                  }
                  continue;
               }

               // A dependent still waiting for measurement is left for a later pass rather than
               // placed at a stale height.
               if (dependent.isMeasureRequested()) {
                  continue;
               }

               // Only the top is attached. The height is kept and the widget hangs from this
               // anchor plus its margin. Placement then spreads to its own dependents.
               if (anchor == dependentTop && dependentBottom.target == null) {
                  int position = dependentTop.getEffectiveMargin() + leftValue;
                  dependent.setFinalVertical(position, dependent.getHeight() + position);
                  resolveConstraints(next, solver, dependent);
                  continue;
               }

               if (anchor == dependentBottom && dependentBottom.target == null) {
                  int position = leftValue - dependentBottom.getEffectiveMargin();
                  dependent.setFinalVertical(position - dependent.getHeight(), position);
                  resolveConstraints(next, solver, dependent);
                  continue;
               }

               if (anchor == dependentTop) {
                  WidgetAnchor bottomTarget = dependentBottom.target;
                  if (bottomTarget != null && bottomTarget.resolved) {
                     alignCenterHorizontal(next, solver, dependent);
                  }
               }
            }
         }

         // A BarrierLayout propagates only through anchor 3. Its anchor 5 and baseline dependents
         // are skipped, and it is never marked solved here.
         if (!(child instanceof BarrierLayout)) {
            HashSet<WidgetAnchor> rightDependents = right.dependents;
            if (rightDependents != null && right.resolved) {
               for (WidgetAnchor anchor : rightDependents) {
                  LayoutWidget dependent = anchor.owner;
                  int next = iteration + 1;
                  boolean canMeasure = isWrapLike(dependent);
                  WidgetAnchor dependentTop = dependent.top;
                  WidgetAnchor dependentBottom = dependent.bottom;
                  if (dependent.isMeasureRequested() && canMeasure) {
                     RootLayout.measure(dependent, solver, new DefaultListener());
                  }

                  // Both sides of the dependent are attached to resolved targets.
                  WidgetAnchor bottomTarget;
                  boolean centered;
                  if (anchor != dependentTop || (bottomTarget = dependentBottom.target) == null || !bottomTarget.resolved) {
                     if (anchor == dependentBottom) {
                        WidgetAnchor topTarget = dependentTop.target;
                        centered = topTarget != null && topTarget.resolved;
                     } else {
                        centered = false;
                     }
                  } else {
                     centered = true;
                  }

                  int behavior = dependent.dimensionBehaviors[1];
                  if (behavior == 3 && !canMeasure) {
                     if (behavior == 3 && dependent.maxHeight >= 0 && dependent.minHeight >= 0
                             && (dependent.visibility == 8 || dependent.matchDefaultHeight == 0 && dependent.dimensionRatio == 0.0F)
                             && !dependent.isInVerticalChain() && centered && !dependent.isInVerticalChain()) {
                        solveChainSpreadHorizontal(next, child, solver, dependent);
                     }
                     continue;
                  }

                  if (dependent.isMeasureRequested()) {
                     continue;
                  }

                  if (anchor == dependentTop && dependentBottom.target == null) {
                     int position = dependentTop.getEffectiveMargin() + rightValue;
                     dependent.setFinalVertical(position, dependent.getHeight() + position);
                     resolveConstraints(next, solver, dependent);
                     continue;
                  }

                  if (anchor == dependentBottom && dependentTop.target == null) {
                     int position = rightValue - dependentBottom.getEffectiveMargin();
                     dependent.setFinalVertical(position - dependent.getHeight(), position);
                     resolveConstraints(next, solver, dependent);
                     continue;
                  }

                  if (centered && !dependent.isInVerticalChain()) {
                     alignCenterHorizontal(next, solver, dependent);
                  }
               }
            }

            WidgetAnchor baseline = child.getAnchor(6);
            // Only dependents linked by their own baseline are handled. With a baseline, top is
            // the target position minus baselineDistance. Example: baseline value 120, margin 0,
            // distance 30 and height 50 give top 90 and bottom 140. Dependents without a baseline
            // are still recursed into unchanged.
            if (baseline.dependents != null && baseline.resolved) {
               int baselineValue = baseline.getValue();
               for (WidgetAnchor anchor : baseline.dependents) {
                  LayoutWidget dependent = anchor.owner;
                  int next = iteration + 1;
                  boolean canMeasure = isWrapLike(dependent);
                  WidgetAnchor dependentBaseline = dependent.baseline;
                  if (dependent.isMeasureRequested() && canMeasure) {
                     RootLayout.measure(dependent, solver, new DefaultListener());
                  }

                  if (dependent.dimensionBehaviors[1] == 3 && !canMeasure || dependent.isMeasureRequested() || anchor != dependentBaseline) {
                     continue;
                  }

                  int position = anchor.getEffectiveMargin() + baselineValue;
                  if (dependent.hasBaseline) {
                     int newTop = position - dependent.baselineDistance;
                     int newBottom = dependent.height + newTop;
                     dependent.y = newTop;
                     dependent.top.setValue(newTop);
                     dependent.bottom.setValue(newBottom);
                     dependentBaseline.setValue(position);
                     dependent.resolvedVertical = true;
                  }

                  resolveConstraints(next, solver, dependent);
               }
            }

            child.verticalSolved = true;
         }
      }
   }

   public static boolean isFinishedState(StatusHolder holder) {
      if (holder != null) {
         StatusInfo info = holder.info;
         // A holder counts as finished only with status code 10 and the finished flag; a null
         // holder is not finished.
         if (info.statusCode == 10 && info.finished) {
            return true;
         }
      }

      return false;
   }

   public static boolean isNullOrEmpty(Collection collection) {
      return collection == null || collection.isEmpty();
   }

   // True when the widget's dimensions are fixed enough to be measured directly.
   public static boolean isWrapLike(LayoutWidget widget) {
      int[] behaviors = widget.dimensionBehaviors;
      int horizontalBehavior = behaviors[0];
      int verticalBehavior = behaviors[1];
      LayoutWidget parentRef = widget.parent;
      RootLayout parentRoot;
      if (parentRef != null) {
         // The parent is cast unchecked, so a parent that is not a RootLayout throws
         // ClassCastException.
         parentRoot = (RootLayout) parentRef;
      } else {
         parentRoot = null;
      }

      if (parentRoot != null) {
         int parentHorizontal = parentRoot.dimensionBehaviors[0];
      }

      if (parentRoot != null) {
         int parentVertical = parentRoot.dimensionBehaviors[1];
      }

      boolean horizontalFixed;
      if (horizontalBehavior != 1 && !widget.isResolvedHorizontally() && horizontalBehavior != 2
              && (horizontalBehavior != 3 || widget.matchDefaultWidth != 0 || widget.dimensionRatio != 0.0F || !widget.hasDanglingDimension(0))
              && (horizontalBehavior != 3 || widget.matchDefaultWidth != 1 || !widget.hasResolvedTargets(0, widget.getWidth()))) {
         horizontalFixed = false;
      } else {
         horizontalFixed = true;
      }

      boolean verticalFixed;
      if (verticalBehavior != 1 && !widget.isResolvedVertically() && verticalBehavior != 2
              && (verticalBehavior != 3 || widget.matchDefaultHeight != 0 || widget.dimensionRatio != 0.0F || !widget.hasDanglingDimension(1))
              && (horizontalBehavior != 3 || widget.matchDefaultHeight != 1 || !widget.hasResolvedTargets(1, widget.getHeight()))) {
         verticalFixed = false;
      } else {
         verticalFixed = true;
      }

      // A widget with a dimension ratio needs only one fixed axis. Without a ratio, both axes must
      // be fixed.
      return widget.dimensionRatio > 0.0F && (horizontalFixed || verticalFixed) || horizontalFixed && verticalFixed;
   }

   public static void checkNoNullElements(int nonNullCount, Object[] array) {
      // Only the first nonNullCount slots are checked, so later slots may hold null. The first
      // null found is the one reported.
      for (int index = 0; index < nonNullCount; index++) {
         if (array[index] == null) {
            ThrowHelper.throwNullPointer(MiscUtils.concatWithInt(index, "at index "));
            break;
         }
      }
   }

   public static byte toByteChecked(long value) {
      // The shift drops the low eight bits, so only 0 through 255 pass. Negatives fail because the
      // arithmetic shift keeps the sign. 255 passes and is returned as the byte -1.
      CacheDirs.checkArgument(value, "out of range: %s", value >> 8 == 0L);
      return (byte) (int) value;
   }

   public static int compareNullable(Comparable first, Comparable second) {
      // Identical references, including two nulls, are equal without calling compareTo. A lone
      // null sorts first.
      if (first == second) {
         return 0;
      }
      if (first == null) {
         return -1;
      }
      if (second == null) {
         return 1;
      }
      return first.compareTo(second);
   }

   // Converts to milliseconds, saturating at Long.MAX_VALUE / 2.
   public static long toMillisSaturated(long value, TimeUnit2 sourceUnit) {
      long multiplier;
      // Only ordinals 2 through 6 have a multiplier. Any other unit throws before value is looked
      // at.
      switch (sourceUnit.ordinal()) {
         case 2:
            multiplier = 1L;
            break;
         case 3:
            multiplier = 1000L;
            break;
         case 4:
            multiplier = 60000L;
            break;
         case 5:
            multiplier = 3600000L;
            break;
         case 6:
            multiplier = 86400000L;
            break;
         default:
            MediaCallbackHub.throwIllegalStateWithObject(sourceUnit, "Wrong unit for millisMultiplier: ");
            return 0L;
      }

      if (value == 0L) {
         return 0L;
      }
      if (value == 1L) {
         if (multiplier <= 4611686018427387903L) {
            return multiplier;
         }
      } else if (multiplier == 1L) {
         if (value <= 4611686018427387903L) {
            return value;
         }
      } else {
         // bits is the sum of the bit lengths of value and multiplier, so the product is below 2
         // to the power bits. Under 63 bits the product is at most 2^62 - 1, the cap, so it needs
         // no check. At exactly 63 bits it cannot overflow a long but may still exceed the cap.
         // Example: 90 is 7 bits and 60000 is 16, so 23 bits, and the result is 5,400,000
         // directly.
         int bits = 128 - Long.numberOfLeadingZeros(value) - Long.numberOfLeadingZeros(multiplier);
         if (bits < 63) {
            return value * multiplier;
         }
         if (bits <= 63) {
            long product = value * multiplier;
            if (product <= 4611686018427387903L) {
               return product;
            }
         }
      }
      // Any product that would pass 2^62 - 1 ends here, including those from the one-operand
      // shortcuts above.
      return 4611686018427387903L;
   }

   public static StateHandle createSavedStateHandle2(Bundle restoredState, Bundle defaultState) {
      Bundle bundle = restoredState;
      // Restored state takes precedence over defaultState; the two are never merged.
      if (bundle == null) {
         bundle = defaultState;
      }

      if (bundle == null) {
         StateHandle handle = new StateHandle();
         new LinkedHashMap<>();
         handle.state = new BundleWrapper(EmptyMapHolder.INSTANCE);
         return handle;
      }

      ClassLoader classLoader = StateHandle.class.getClassLoader();
      // The class loader is set before any value is read, so Parcelable values in the bundle are
      // unmarshalled with it.
      bundle.setClassLoader(classLoader);
      int size = bundle.size();
      ArrayMapBuilder builder = new ArrayMapBuilder(size);
      for (String key : bundle.keySet()) {
         builder.put(key, bundle.get(key));
      }

      ArrayMapBuilder values = builder.build();
      StateHandle handle = new StateHandle();
      new LinkedHashMap<>();
      handle.state = new BundleWrapper(values);
      return handle;
   }

   public static StateHandle createSavedStateHandleFromExtras(ComponentArgs args) {
      LinkedHashMap values = args.values;
      // The three required entries are checked in order, and the first missing one throws with its
      // own message.
      SavedStateOwner savedStateOwner = (SavedStateOwner) values.get(bufferPool);
      Bundle restored = null;
      if (savedStateOwner != null) {
         ModelStoreOwner storeOwner = (ModelStoreOwner) values.get(executorQueue);
         if (storeOwner != null) {
            Bundle arguments = (Bundle) values.get(dispatcher);
            String key = (String) values.get(ConnectionHelper.viewModelKey);
            if (key != null) {
               BundleProvider provider = savedStateOwner.getSavedStateRegistry().getHandlesProvider();
               StateHandlesProvider handlesProvider;
               if (provider instanceof StateHandlesProvider) {
                  handlesProvider = (StateHandlesProvider) provider;
               } else {
                  handlesProvider = null;
               }

               if (handlesProvider != null) {
                  // One handle per key is cached. Later calls for the same key return it and
                  // ignore any restored state or arguments.
                  LinkedHashMap handles = getSavedStateHandlesVM(storeOwner).handles;
                  StateHandle handle = (StateHandle) handles.get(key);
                  if (handle == null) {
                     handlesProvider.restore();
                     Bundle restoredState = handlesProvider.restoredState;
                     // A key present with a null bundle becomes an empty bundle. The handle then
                     // starts empty rather than from arguments.
                     if (restoredState != null && restoredState.containsKey(key)) {
                        restored = restoredState.getBundle(key);
                        if (restored == null) {
                           restored = ProtoMessage2.buildBundle(Arrays.copyOf(new ValuePair[0], 0));
                        }

                        // Each key's saved bundle is consumed once. The provider's restoredState
                        // is dropped when its last key is taken.
                        restoredState.remove(key);
                        if (restoredState.isEmpty()) {
                           handlesProvider.restoredState = null;
                        }
                     }

                     StateHandle created = createSavedStateHandle2(restored, arguments);
                     handles.put(key, created);
                     return created;
                  }

                  return handle;
               }

               CoroutineErrors.throwIllegalState("enableSavedStateHandles() wasn't called prior to createSavedStateHandle() call");
               return null;
            }

            ThrowHelper.throwIllegalArgument("CreationExtras must have a value by `VIEW_MODEL_KEY`");
            return null;
         }

         ThrowHelper.throwIllegalArgument("CreationExtras must have a value by `VIEW_MODEL_STORE_OWNER_KEY`");
         return null;
      }

      ThrowHelper.throwIllegalArgument("CreationExtras must have a value by `SAVED_STATE_REGISTRY_OWNER_KEY`");
      return null;
   }

   public static void enableSavedStateHandles2(SavedStateOwner owner) {
      LifecycleState state = ((LifecycleHolder) owner.getLifecycle()).state;
      // Handles can only be enabled while the lifecycle is INITIALIZED or CREATED.
      if (state != LifecycleState.INITIALIZED && state != LifecycleState.CREATED) {
         ThrowHelper.throwIllegalArgument("Failed requirement.");
         return;
      }

      // The provider and its observer are registered only once; later calls in an allowed state do
      // nothing.
      if (owner.getSavedStateRegistry().getHandlesProvider() == null) {
         StateHandlesProvider provider = new StateHandlesProvider(owner.getSavedStateRegistry(), (ModelStoreOwner) owner);
         owner.getSavedStateRegistry().registerProvider("androidx.lifecycle.internal.SavedStateHandlesProvider", provider);
         owner.getLifecycle().addObserver(new LifecycleObserverWrapper(3, provider));
      }
   }

   public static Object getParcelableIcon(Bundle bundle, String key) {
      // From API 34 the typed lookup is used. Before that, the untyped result is kept only if it
      // is an Icon, so a missing key or another type gives null.
      if (Build.VERSION.SDK_INT >= 34) {
         return IconCompat2.getIcon(bundle, key);
      }

      Class<Icon> iconClass = Icon.class;
      Parcelable parcelable = bundle.getParcelable(key);
      if (iconClass.isInstance(parcelable)) {
         return parcelable;
      }
      return null;
   }

   public static ComponentImpl getSavedStateHandlesVM(ModelStoreOwner owner) {
      ComponentFactory2 savedStateHandlesVM = new ComponentFactory2();
      CreationParams extras;
      // Owners that supply default creation extras pass them on; others use EmptyExtras.INSTANCE.
      if (owner instanceof ViewModelOwner) {
         extras = ((ViewModelOwner) owner).getDefaultViewModelCreationExtras();
      } else {
         extras = EmptyExtras.INSTANCE;
      }

      ModelStore store = owner.getViewModelStore();
      return (ComponentImpl) new JobManager(store, savedStateHandlesVM, extras)
              .get(ClassRefs.of(ComponentImpl.class), "androidx.lifecycle.internal.SavedStateHandlesVM");
   }

   public static String getMimeType(Content content) {
      if (content instanceof ImagePickerRequest) {
         return "image/*";
      }
      // Video requests get no MIME type, and any other Content type throws.
      if (content instanceof VideoPickerRequest) {
         return null;
      }
      ThrowHelper.throwUnsupported();
      return null;
   }

   // Resolves the horizontal positions of widgets depending on this widget's left and right.
   public static void solveConstraintsVertical(int iteration, ConstraintChildMeasurer solver, LayoutWidget child, boolean respectWidth) {
      // horizontalSolved guards re-entry the same way verticalSolved does, and is never set for a
      // BarrierLayout.
      if (!child.horizontalSolved) {
         if (!(child instanceof RootLayout) && child.isMeasureRequested() && isWrapLike(child)) {
            RootLayout.measure(child, solver, new DefaultListener());
         }

         WidgetAnchor top = child.getAnchor(2);
         WidgetAnchor bot = child.getAnchor(4);
         int topValue = top.getValue();
         int botValue = bot.getValue();
         HashSet<WidgetAnchor> topDependents = top.dependents;
         if (topDependents != null && top.resolved) {
            for (WidgetAnchor anchor : topDependents) {
               LayoutWidget dependent = anchor.owner;
               int next = iteration + 1;
               boolean canMeasure = isWrapLike(dependent);
               WidgetAnchor dependentLeft = dependent.left;
               WidgetAnchor dependentRight = dependent.right;
               if (dependent.isMeasureRequested() && canMeasure) {
                  RootLayout.measure(dependent, solver, new DefaultListener());
               }

               int behavior = dependent.dimensionBehaviors[0];
               // A non-measurable dependent is sized only when both of its horizontal sides have
               // resolved targets.
               if (behavior == 3 && !canMeasure) {
                  if (behavior == 3 && dependent.maxWidth >= 0 && dependent.minWidth >= 0
                          && (dependent.visibility == 8 || dependent.matchDefaultWidth == 0 && dependent.dimensionRatio == 0.0F)
                          && !dependent.isInHorizontalChain()) {
                     WidgetAnchor rightTarget;
                     if (anchor != dependentLeft || (rightTarget = dependentRight.target) == null || !rightTarget.resolved) {
                        if (anchor != dependentRight) {
                           continue;
                        }

                        WidgetAnchor leftTarget = dependentLeft.target;
                        if (leftTarget == null || !leftTarget.resolved) {
                           continue;
                        }
                     }

                     if (!dependent.isInHorizontalChain()) {
                        solveChainSpreadVertical(next, child, solver, dependent, respectWidth);
                     }
                  }
                  continue;
               }

               if (dependent.isMeasureRequested()) {
                  continue;
               }

               // Only the left side is attached. The width is kept and the widget starts at this
               // anchor plus its margin.
               if (anchor == dependentLeft && dependentRight.target == null) {
                  int position = dependentLeft.getEffectiveMargin() + topValue;
                  dependent.setFinalHorizontal(position, dependent.getWidth() + position);
                  solveConstraintsVertical(next, solver, dependent, respectWidth);
                  continue;
               }

               if (anchor == dependentRight && dependentLeft.target == null) {
                  int position = topValue - dependentRight.getEffectiveMargin();
                  dependent.setFinalHorizontal(position - dependent.getWidth(), position);
                  solveConstraintsVertical(next, solver, dependent, respectWidth);
                  continue;
               }

               if (anchor == dependentLeft) {
                  WidgetAnchor rightTarget = dependentRight.target;
                  if (rightTarget != null && rightTarget.resolved && !dependent.isInHorizontalChain()) {
                     alignCenterVertical(next, solver, dependent, respectWidth);
                  }
               }
            }
         }

         // A BarrierLayout propagates only through anchor 2.
         if (!(child instanceof BarrierLayout)) {
            HashSet<WidgetAnchor> botDependents = bot.dependents;
            if (botDependents != null && bot.resolved) {
               for (WidgetAnchor anchor : botDependents) {
                  LayoutWidget dependent = anchor.owner;
                  int next = iteration + 1;
                  boolean canMeasure = isWrapLike(dependent);
                  WidgetAnchor dependentLeft = dependent.left;
                  WidgetAnchor dependentRight = dependent.right;
                  if (dependent.isMeasureRequested() && canMeasure) {
                     RootLayout.measure(dependent, solver, new DefaultListener());
                  }

                  // Both sides of the dependent are attached to resolved targets.
                  WidgetAnchor rightTarget;
                  boolean centered;
                  if (anchor != dependentLeft || (rightTarget = dependentRight.target) == null || !rightTarget.resolved) {
                     if (anchor == dependentRight) {
                        WidgetAnchor leftTarget = dependentLeft.target;
                        centered = leftTarget != null && leftTarget.resolved;
                     } else {
                        centered = false;
                     }
                  } else {
                     centered = true;
                  }

                  int behavior = dependent.dimensionBehaviors[0];
                  if (behavior == 3 && !canMeasure) {
                     if (behavior == 3 && dependent.maxWidth >= 0 && dependent.minWidth >= 0
                             && (dependent.visibility == 8 || dependent.matchDefaultWidth == 0 && dependent.dimensionRatio == 0.0F)
                             && !dependent.isInHorizontalChain() && centered && !dependent.isInHorizontalChain()) {
                        solveChainSpreadVertical(next, child, solver, dependent, respectWidth);
                     }
                     continue;
                  }

                  if (dependent.isMeasureRequested()) {
                     continue;
                  }

                  if (anchor == dependentLeft && dependentRight.target == null) {
                     int position = dependentLeft.getEffectiveMargin() + botValue;
                     dependent.setFinalHorizontal(position, dependent.getWidth() + position);
                     solveConstraintsVertical(next, solver, dependent, respectWidth);
                     continue;
                  }

                  if (anchor == dependentRight && dependentLeft.target == null) {
                     int position = botValue - dependentRight.getEffectiveMargin();
                     dependent.setFinalHorizontal(position - dependent.getWidth(), position);
                     solveConstraintsVertical(next, solver, dependent, respectWidth);
                     continue;
                  }

                  if (centered && !dependent.isInHorizontalChain()) {
                     alignCenterVertical(next, solver, dependent, respectWidth);
                  }
               }
            }

            child.horizontalSolved = true;
         }
      }
   }

   public static TypeProjection invariantProjection(TypeRef type) {
      return new TypeProjection(Variance.INVARIANT, type);
   }

   public static boolean isDefaultAvatar(String url) {
      String trimmed = StringsExt.trim(url).toString();
      Locale locale = Locale.ROOT;
      // The root locale keeps the lowercasing independent of the device language.
      String lower = StringCompat.toLowerCase(locale, trimmed, locale);
      return StringsExt.contains(lower, "default-avatar/default_avatar", false)
              || StringsExt.contains(lower, "default_avatar.png", false);
   }

   // Not blank and not the literal text "null".
   public static boolean hasText(String value) {
      String trimmed = StringsExt.trim(value).toString();
      return !StringsExt.isBlank(trimmed) && !trimmed.equalsIgnoreCase("null");
   }

   public static AnchorSummary parseAnchors(JSONObject object) {
      JSONArray array = object.optJSONArray("anchors");
      List empty = EmptyListHolder.INSTANCE;
      List anchors;
      // "anchors" may be an array or a single object. From an array, only live objects are kept. A
      // single object gives a one-element list if live and an empty list if not. Only when neither
      // form is present does the code fall back to the flat fields below.
      if (array != null) {
         ArrayList liveAnchors = new ArrayList<>();
         anchors = liveAnchors;
         int length = array.length();
         for (int i = 0; i < length; i++) {
            JSONObject anchor = array.optJSONObject(i);
            if (anchor != null && isLive(object, anchor)) {
               liveAnchors.add(anchor);
            }
         }
      } else {
         JSONObject anchor = object.optJSONObject("anchors");
         if (anchor == null) {
            anchors = null;
         } else if (isLive(object, anchor)) {
            anchors = ListUtils.listOf(anchor);
         } else {
            anchors = empty;
         }
      }

      // An empty list still takes this path and returns no avatars, no names and a count of 0.
      if (anchors != null) {
         ArrayList avatars = new ArrayList<>();
         ArrayList names = new ArrayList<>();
         Iterator iterator = anchors.iterator();
         int liveId = 0;
         while (iterator.hasNext()) {
            JSONObject anchor = (JSONObject) iterator.next();
            // liveId comes from the first anchor with a positive live_id.
            if (liveId <= 0) {
               liveId = anchor.optInt("live_id", 0);
            }

            if (anchor != null) {
               String[] avatarKeys = {"avatar_img", "avatarImg", "avatar", "portrait", "portrait_uri", "portraitUri",
                       "head_img", "headImg", "anchor_avatar", "anchorAvatar"};
               // Keys are tried in order, and the first one with text supplies that anchor's
               // avatar.
               for (int i = 0; i < 10; i++) {
                  String value = StringsExt.trim(anchor.optString(avatarKeys[i])).toString();
                  if (hasText(value)) {
                     if (isDefaultAvatar(value)) {
                        avatars.add(value);
                        break;
                     }
                     avatars.add(value);
                     break;
                  }
               }
            }

            if (anchor == null) {
               continue;
            }

            String[] nameKeys = {"anchor_name", "anchorName", "nickname", "nickName", "name", "username"};
            for (int i = 0; i < 6; i++) {
               String value = StringsExt.trim(anchor.optString(nameKeys[i])).toString();
               if (!StringsExt.isBlank(value) && !value.equalsIgnoreCase("null")) {
                  names.add(value);
                  break;
               }
            }
         }

         // Avatars and names are reduced to unique values, then avatars are reordered so defaults
         // come last.
         List avatarList = partitionAvatars(CollectionsExt.toList(CollectionsExt.toSet(avatars)));
         List nameList = CollectionsExt.toList(CollectionsExt.toSet(names));
         // The count is the number of live anchors, not the number of avatars or names found.
         int size = anchors.size();
         return new AnchorSummary(avatarList, nameList, size, liveId);
      }

      // No anchor objects: fall back to flat avatar and name fields, given as arrays or as list text.
      Object[] avatarSources = {object.optJSONArray("anchor_avatars"), object.optJSONArray("anchorAvatars"),
              object.optString("anchor_avatars", ""), object.optString("anchorAvatars", "")};
      List avatars = empty;
      for (int index = 0; index < 4; index++) {
         Object source = avatarSources[index];
         List values;
         if (source instanceof JSONArray) {
            JSONArray sourceArray = (JSONArray) source;
            ArrayList parsed = new ArrayList<>();
            values = parsed;
            int length = sourceArray.length();
            for (int i = 0; i < length; i++) {
               String value = StringsExt.trim(sourceArray.optString(i)).toString();
               if (!hasText(value)) {
                  value = null;
               }
               if (value != null) {
                  parsed.add(value);
               }
            }
         } else if (source instanceof String) {
            String text = StringsExt.trim((String) source).toString();
            if (!StringsExt.isBlank(text) && !text.equalsIgnoreCase("null")) {
               // The string form is read as a loose list. Surrounding brackets are stripped, the
               // text is split on commas and each item loses surrounding quotes. Example:
               // ["a.png", 'b.png'] gives a.png and b.png. A comma inside a value splits it.
               Iterable<String> parts = StringsExt.split(StringsExt.trimChars(text, '[', ']'), new char[]{','});
               ArrayList<String> cleaned = new ArrayList<>(IterableUtils.sizeOrDefault(parts, 10));
               for (String part : parts) {
                  cleaned.add(StringsExt.trimChars(StringsExt.trim(part).toString(), '"', '\''));
               }

               ArrayList filtered = new ArrayList<>();
               for (String item : cleaned) {
                  if (hasText(item)) {
                     filtered.add(item);
                  }
               }
               values = filtered;
            } else {
               values = empty;
            }
         } else {
            values = empty;
         }

         // The first source that yields any value wins, and array forms are tried before their
         // string forms.
         if (!values.isEmpty()) {
            avatars = partitionAvatars(values);
            break;
         }
      }

      Object[] nameSources = {object.optJSONArray("anchor_names"), object.optJSONArray("anchorNames"),
              object.optString("anchor_names", ""), object.optString("anchorNames", ""),
              object.optString("anchor_name", ""), object.optString("anchorName", "")};
      List names = empty;
      for (int index = 0; index < 6; index++) {
         Object source = nameSources[index];
         List values;
         if (source instanceof JSONArray) {
            JSONArray sourceArray = (JSONArray) source;
            ArrayList parsed = new ArrayList<>();
            values = parsed;
            int length = sourceArray.length();
            for (int i = 0; i < length; i++) {
               String value = StringsExt.trim(sourceArray.optString(i)).toString();
               String check = StringsExt.trim(value).toString();
               if (StringsExt.isBlank(check) || check.equalsIgnoreCase("null")) {
                  value = null;
               }
               if (value != null) {
                  parsed.add(value);
               }
            }
         } else if (source instanceof String) {
            String text = StringsExt.trim((String) source).toString();
            if (!StringsExt.isBlank(text) && !text.equalsIgnoreCase("null")) {
               Iterable<String> parts = StringsExt.split(StringsExt.trimChars(text, '[', ']'), new char[]{','});
               ArrayList<String> cleaned = new ArrayList<>(IterableUtils.sizeOrDefault(parts, 10));
               for (String part : parts) {
                  cleaned.add(StringsExt.trimChars(StringsExt.trim(part).toString(), '"', '\''));
               }

               ArrayList filtered = new ArrayList<>();
               for (String item : cleaned) {
                  String check = StringsExt.trim(item).toString();
                  if (!StringsExt.isBlank(check) && !check.equalsIgnoreCase("null")) {
                     filtered.add(item);
                  }
               }
               values = filtered;
            } else {
               values = empty;
            }
         } else {
            values = empty;
         }

         if (!values.isEmpty()) {
            // Fallback names are taken as found, with no deduplication or reordering.
            names = values;
            break;
         }
      }

      String[] countKeys = {"anchor_total_count", "anchorTotalCount", "anchor_count"};
      int count = 0;
      for (int i = 0; i < 3; i++) {
         int value = object.optInt(countKeys[i], 0);
         // The first positive count field wins.
         if (value > 0) {
            count = value;
            break;
         }
      }

      int avatarCount = avatars.size();
      // The count is raised to at least the number of avatars and names. Example: a stated count
      // of 2 with 3 avatars gives 3.
      if (count < avatarCount) {
         count = avatarCount;
      }
      int nameCount = names.size();
      if (count < nameCount) {
         count = nameCount;
      }

      String[] liveIdKeys = {"anchor_live_id", "anchorLiveId", "live_id"};
      int liveId = 0;
      for (int i = 0; i < 3; i++) {
         int value = object.optInt(liveIdKeys[i], 0);
         // The first positive live id field wins; none gives 0.
         if (value > 0) {
            liveId = value;
            break;
         }
      }

      return new AnchorSummary(avatars, names, count, liveId);
   }

   // An anchor counts as live if it says so, or if the match is running and has not started in the past.
   public static boolean isLive(JSONObject match, JSONObject anchor) {
      // islive equal to 1 settles it without looking at the match.
      if (anchor.optInt("islive", 0) != 1) {
         // loss is tested both as a boolean and as the number 1, because optBoolean does not read
         // a numeric 1 as true.
         if (match.optInt("status_id", 0) == 1 && match.optLong("ended", 0L) <= 0L
                 && !match.optBoolean("loss", false) && match.optInt("loss", 0) != 1) {
            long matchTime = match.optLong("match_time", 0L);
            // match_time is compared in seconds, and a missing or zero time counts as live.
            if (matchTime <= 0L || matchTime > System.currentTimeMillis() / 1000L) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   /**
    * This mirrors alignCenterHorizontal using left, right, horizontalBias and width, then
    * continues the walk through solveConstraintsVertical.
    */
   public static void alignCenterVertical(int iteration, ConstraintChildMeasurer solver, LayoutWidget child, boolean respectWidth) {
      float bias = child.horizontalBias;
      WidgetAnchor left = child.left;
      int start = left.target.getValue();
      WidgetAnchor right = child.right;
      int end = right.target.getValue();
      int startWithMargin = left.getEffectiveMargin() + start;
      int endWithMargin = end - right.getEffectiveMargin();
      if (start == end) {
         bias = 0.5F;
      } else {
         start = startWithMargin;
         end = endWithMargin;
      }

      int width = child.getWidth();
      int space = end - start - width;
      if (start > end) {
         space = start - end - width;
      }

      int newStart = (int) (space > 0 ? bias * space + 0.5F : bias * space) + start;
      // For reversed targets the span runs from newStart down by width.
      child.setFinalHorizontal(newStart, start > end ? newStart - width : newStart + width);
      solveConstraintsVertical(iteration + 1, solver, child, respectWidth);
   }

   /**
    * This mirrors solveChainSpreadHorizontal using left, right and widths. respectWidth is only
    * passed on.
    */
   public static void solveChainSpreadVertical(int iteration, LayoutWidget parent, ConstraintChildMeasurer solver, LayoutWidget childLayout, boolean respectWidth) {
      float bias = childLayout.horizontalBias;
      WidgetAnchor left = childLayout.left;
      int leftTarget = left.target.getValue();
      int start = left.getEffectiveMargin() + leftTarget;
      WidgetAnchor right = childLayout.right;
      int end = right.target.getValue() - right.getEffectiveMargin();
      if (end >= start) {
         int heightValue = childLayout.getWidth();
         if (childLayout.visibility != 8) {
            int matchDefault = childLayout.matchDefaultWidth;
            // This sizes from the parent's width, the same way as the vertical case. Example:
            // horizontalBias 0.5 and width 600 give 150.
            if (matchDefault == 2) {
               int parentWidth = parent instanceof RootLayout ? parent.getWidth() : parent.parent.getWidth();
               heightValue = (int) (childLayout.horizontalBias * 0.5F * parentWidth);
            } else if (matchDefault == 0) {
               heightValue = end - start;
            }

            heightValue = Math.max(childLayout.minWidth, heightValue);
            int maxWidth = childLayout.maxWidth;
            if (maxWidth > 0) {
               heightValue = Math.min(maxWidth, heightValue);
            }
         }

         int newStart = start + (int) (bias * (end - start - heightValue) + 0.5F);
         childLayout.setFinalHorizontal(newStart, heightValue + newStart);
         solveConstraintsVertical(iteration + 1, solver, childLayout, respectWidth);
      }
   }
}
