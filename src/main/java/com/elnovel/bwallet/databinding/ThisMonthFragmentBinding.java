/*
 * Wraps the this_month_fragment layout, whose ConstraintLayout root must contain
 * constraintLayout2, recyclerView, textView5 and textView7. inflate builds the tree and passes its
 * root to bind. bind looks up those four ids and returns the binding, or throws a
 * NullPointerException naming the first id missing. The relativeLayout field is not looked up:
 * bind fills it with the root itself, so it holds the same object as getRoot.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class ThisMonthFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constraintLayout2;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Holds the same ConstraintLayout instance as rootView, not a separate child view.
     */
    @NonNull
    public final ConstraintLayout relativeLayout;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView7;

    /**
     * constraintLayout2 and relativeLayout share the ConstraintLayout type, and textView5 and
     * textView7 share TextView. Swapping either pair would compile but fill the wrong field.
     */
    private ThisMonthFragmentBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull ConstraintLayout constraintLayout2,
                                     @NonNull RecyclerView recyclerView,
                                     @NonNull ConstraintLayout relativeLayout,
                                     @NonNull TextView textView5,
                                     @NonNull TextView textView7) {
        this.rootView = rootView;
        this.constraintLayout2 = constraintLayout2;
        this.recyclerView = recyclerView;
        this.relativeLayout = relativeLayout;
        this.textView5 = textView5;
        this.textView7 = textView7;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThisMonthFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false give a detached root with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThisMonthFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the fragment layout root itself, and addView attaches it only
        // when asked. That path needs a non-null parent.
        View root = inflater.inflate(R.layout.this_month_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThisMonthFragmentBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so a break reports the first missing view. If recyclerView
        // and textView7 are both absent, the message names recyclerView.
        missingId: {
            id = R.id.constraintLayout2;
            // findChildViewById searches only below rootView, so it could never return the root.
            // That is why relativeLayout below is taken by a cast rather than a lookup.
            ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout2 == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root view itself is exposed as relativeLayout
            ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

            // If the root is not a ConstraintLayout, the cast just above throws ClassCastException
            // before this lookup. A non-ConstraintLayout root therefore never reaches the
            // NullPointerException for textView5 or textView7.
            id = R.id.textView5;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.textView7;
            TextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed. rootView and relativeLayout are passed
            // as the same object.
            return new ThisMonthFragmentBinding((ConstraintLayout) rootView, constraintLayout2, recyclerView,
                    relativeLayout, textView5, textView7);
        }
        // Converts the failing id into its package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
