/*
 * Binds a ViewHolderTryAgainLord to its layout. The constructor looks up the tips and btn views in
 * source, stores them in the holder's fields, and sends debounced clicks on the button to
 * onAudioInfoClick; unbind undoes each of these steps.
 */
package com.renrira.com.ui.read.readviewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrira.com.R;

public class ViewHolderTryAgainLord_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private ViewHolderTryAgainLord target;

    private View tryAgainView;

    @UiThread
    public ViewHolderTryAgainLord_ViewBinding(final ViewHolderTryAgainLord target, View source) {
        this.target = target;

        target.tips = Utils.findRequiredViewAsType(source, R.id.book_read_try_tips, "field 'tips'", TextView.class);
        // Fails with an exception naming the field and method if the layout lacks this id.
        View view = Utils.findRequiredView(source, R.id.book_read_again_try, "field 'btn' and method 'onAudioInfoClick'");
        target.btn = Utils.castView(view, R.id.book_read_again_try, "field 'btn'", TextView.class);
        tryAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAudioInfoClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewHolderTryAgainLord target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tips = null;
        target.btn = null;

        // Detaching the listener keeps a later click from reaching the released holder.
        tryAgainView.setOnClickListener(null);
        tryAgainView = null;
    }
}
