/*
 * Hosts a full-screen copy of the user home photo wall. onCreateView builds a bare FrameLayout,
 * hands it to a UserHomeFirst2ViewHolder with the "toUid" and "position" arguments, adds the
 * holder's view and loads its data. Whoever opened it can learn of the close through
 * IOnDialogDismissListener.
 */
package com.renrira.com.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.renrira.com.ui.viewholder.UserHomeFirst2ViewHolder;

/** The user home's photo wall in full screen, opened at the "position" argument. */
public class ShowHomeDialogFragment extends DialogFragment {
    private IOnDialogDismissListener mOnDialogDismissListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is built, which is why it is called in
        // onCreate rather than later.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        // Both arguments are read here, so the fragment must be given a bundle with "toUid" and
        // "position"; a missing "position" reads as 0.
        Bundle args = requireArguments();
        UserHomeFirst2ViewHolder holder = new UserHomeFirst2ViewHolder(requireActivity(), root,
                args.getString("toUid"), args.getInt("position"), this);
        holder.addToParent();
        holder.loadData();
        return root;
    }

    public void setOnDialogDismissListener(IOnDialogDismissListener listener) {
        mOnDialogDismissListener = listener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The optional listener runs after the framework's own dismiss handling.
        super.onDismiss(dialog);
        if (mOnDialogDismissListener != null) {
            mOnDialogDismissListener.onDismiss();
        }
    }

    public interface IOnDialogDismissListener {
        void onDismiss();
    }
}
