/*
 * Handles callbacks from an end-of-live review dialog, with the index fixed at construction
 * choosing one action on the shared LiveEndReviewPanel. Several indexes only close the dialog,
 * several store a rating from the argument and then call updateState, two store tag lists, and
 * index 7 builds and submits the review. Every branch returns the Kotlin Unit instance.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.text.Editable;
import android.widget.TextView;

import com.dorvetor.qyty.data.LiveFeedbackSubmitRequest;
import com.dorvetor.qyty.databinding.DialogLiveEndReviewBinding;
import com.dorvetor.qytyxm.R;
import com.dorvetor.tybase.utils.AppExtKt;

import java.util.List;

public final class ReviewDialogHandler implements Function1 {
    /**
     * Indexes 1, 8, 10 and 14 set firstRating; 2, 9, 11 and 15 set secondRating; 0, 5, 6, 12 and
     * 16 only close; 13 closes and calls onClosed.
     */
    public final int index;
    public final LiveEndReviewPanel state;

    public ReviewDialogHandler(LiveEndReviewPanel state, int index) {
        this.index = index;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1) {
        int i = index;
        kotlin.Unit u = UnitValue.INSTANCE;
        LiveEndReviewPanel panel = state;
        switch (i) {
            case 0: {
                // beforeDismiss runs even when there is no dialog to dismiss.
                panel.beforeDismiss();
                AppDialog dialog = panel.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return u;
            }
            case 1:
                // The argument is cast to Integer, so any other type throws ClassCastException,
                // while null is stored as is.
                panel.firstRating = (Integer) p1;
                panel.updateState();
                return u;
            case 2:
                panel.secondRating = (Integer) p1;
                panel.updateState();
                return u;
            case 3:
                // Unlike the rating branches, storing a tag list does not call updateState.
                panel.selectedTags = (List) p1;
                return u;
            case 4:
                panel.tagOptions = (List) p1;
                return u;
            case 5: {
                panel.beforeDismiss();
                AppDialog dialog = panel.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return u;
            }
            case 6: {
                panel.beforeDismiss();
                AppDialog dialog = panel.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return u;
            }
            case 7: {
                // Validate and submit the review form
                Context context = panel.context;
                DialogLiveEndReviewBinding binding = panel.binding;
                // Without a binding the tap does nothing, not even show an error.
                if (binding != null) {
                    TextView submitView = binding.tvSubmit;
                    // While a submission is in flight, further taps are ignored.
                    if (!panel.submitting) {
                        // A liveId of zero or below shows the live error text and leaves
                        // submitting false, so the user can tap again.
                        if (panel.liveId <= 0) {
                            String message = context.getString(R.string.live_end_review_live_error);
                            DialogLiveEndReviewBinding currentBinding = panel.binding;
                            if (currentBinding != null) {
                                TextView errorView = currentBinding.tvError;
                                errorView.setText(message);
                                AppExtKt.visible(errorView);
                            }
                        } else {
                            // submitting is set and the button is disabled before onSubmit runs,
                            // which blocks a second request while the first is pending.
                            panel.submitting = true;
                            AppExtKt.gone(binding.tvError);
                            submitView.setText(context.getString(R.string.live_end_review_submitting));
                            submitView.setEnabled(false);
                            Editable text = binding.etContent.getText();
                            // A null Editable becomes an empty string before trimming, so the
                            // request never carries null content.
                            String content = text != null ? text.toString() : null;
                            // Both lists are joined with commas, so tags ["a", "b"] become "a,b".
                            LiveFeedbackSubmitRequest request = new LiveFeedbackSubmitRequest(panel.liveId,
                                    panel.firstRating, panel.secondRating,
                                    CollectionUtils.joinToString(panel.selectedTags, ",", null, null, null, 62),
                                    CollectionUtils.joinToString(panel.tagOptions, ",", null, null, null, 62),
                                    StringUtils.trim(content == null ? "" : content).toString(),
                                    panel.feedbackSource, panel.feedbackExtra);
                            // onSubmit receives the request plus two callbacks built from the
                            // panel and binding.
                            panel.onSubmit.invoke(request, new SwitchCallback(panel, binding, 12),
                                    new ReviewSubmitCallback(panel, binding, 0));
                        }
                    }
                }
                return u;
            }
            case 8:
                panel.firstRating = (Integer) p1;
                panel.updateState();
                return u;
            case 9:
                panel.secondRating = (Integer) p1;
                panel.updateState();
                return u;
            case 10:
                panel.firstRating = (Integer) p1;
                panel.updateState();
                return u;
            case 11:
                panel.secondRating = (Integer) p1;
                panel.updateState();
                return u;
            case 12: {
                panel.beforeDismiss();
                AppDialog dialog = panel.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return u;
            }
            case 13: {
                panel.beforeDismiss();
                AppDialog dialog = panel.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Only this closing branch also notifies onClosed, after the dismiss.
                panel.onClosed.invoke();
                return u;
            }
            case 14:
                panel.firstRating = (Integer) p1;
                panel.updateState();
                return u;
            case 15:
                panel.secondRating = (Integer) p1;
                panel.updateState();
                return u;
            case 16: {
                panel.beforeDismiss();
                AppDialog dialog = panel.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return u;
            }
            // Index 17 and every other unlisted value, negatives included, return the panel to the
            // FORM step.
            default:
                panel.showStep(ReviewStep.FORM);
                return u;
        }
    }
}
