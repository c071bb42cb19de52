/*
 * Stand-in for a Pangle express banner (see TTAdSdk): a view of the slot's accepted size that
 * reports its show when attached to a window and a click when clicked, and holds a close control
 * that calls the dislike callback.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TTNativeExpressAd {
    private final AdSlot mSlot;
    private final FrameLayout mView;
    private final TextView mClose;
    private ExpressAdInteractionListener mListener;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context, AdSlot slot) {
        mSlot = slot;
        float density = context.getResources().getDisplayMetrics().density;
        mView = new FrameLayout(context);
        mView.setLayoutParams(new FrameLayout.LayoutParams((int) (slot.expressWidth * density), (int) (slot.expressHeight * density)));
        mView.setBackgroundColor(Color.LTGRAY);
        mView.setOnClickListener(v -> mListener.onAdClicked(v, 0));
        mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                mListener.onAdShow(v, 0);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        mClose = new TextView(context);
        mClose.setText("Close");
        mClose.setTextColor(Color.BLACK);
        mView.addView(mClose);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    /**
     * This stub reports success at once with the slot's own size, while in the Pangle SDK
     * rendering finishes later and may end in onRenderFail.
     */
    public void render() {
        mListener.onRenderSuccess(mView, mSlot.expressWidth, mSlot.expressHeight);
    }

    public View getExpressAdView() {
        return mView;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        mClose.setOnClickListener(v -> callback.onSelected(0, "close"));
    }

    public void destroy() {
        mView.removeAllViews();
    }
}
