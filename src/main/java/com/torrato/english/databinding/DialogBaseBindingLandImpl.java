/*
 * Implements the dialog_base binding in a second class with the same fourteen-slot map, variable
 * ids and dirty-bit scheme as its sibling. Setters record a value, flag one bit, notify observers
 * and request a rebind. executeBindings then moves only the flagged values into views: dtype picks
 * one of three LinearLayout sections to show, the click listener goes to five buttons, message
 * goes to two TextViews and title goes to the title view. synchronized(this) guards every access
 * to mDirtyFlags.
 */
package com.torrato.english.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.english.R;

public class DialogBaseBindingLandImpl extends DialogBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler, 12);
        sViewsWithIds.put(R.id.line1, 13);
    }
    /**
     * These views are held privately and set only from the binding array; slot 0 is the root
     * FrameLayout.
     */
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final LinearLayout mboundView8;
    @NonNull
    private final TextView mboundView9;

    /**
     * The array has 14 entries, indexed 0 to 13, and is filled by walking root.
     */
    public DialogBaseBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DialogBaseBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping: title 2, cancel 3, confirm 6, cancelText 7, cancelText1 10, confirm1 11,
        // recycler 12, line1 13. No observable fields are tracked (0).
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[11]
            , (ImageView) bindings[13]
            , (RecyclerView) bindings[12]
            , (TextView) bindings[2]
            );
        // Bound views lose their tags once mapped, and setRootTag links this binding to root.
        this.cancel.setTag(null);
        this.cancelText.setTag(null);
        this.cancelText1.setTag(null);
        this.confirm.setTag(null);
        this.confirm1.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Forces a full first pass before any variable has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only the end bit 0x10 satisfies all four masks in executeBindings, so
                // every view is rewritten.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left over means a pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match the sibling class: 2 dtype, 5 listener, 4 message, 3 title. An unknown id
        // returns false, and a mistyped value fails at the cast.
        if (2 == variableId) {
            setDtype((Integer) variable);
        }
        else if (5 == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        }
        else if (4 == variableId) {
            setMessage((String) variable);
        }
        else if (3 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDtype(@Nullable Integer Dtype) {
        this.mDtype = Dtype;
        synchronized(this) {
            // ORing, rather than assigning, keeps the bits other setters have already flagged.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable String Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the mask in one locked step, so a change that arrives mid-pass triggers
        // another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dtypeMboundView1VISIBLEViewVISIBLEViewGONE = 0;
        int dtypeMboundView4VISIBLEViewVISIBLEViewGONE = 0;
        View.OnClickListener onClickListener = mOnClickListener;
        String message = mMessage;
        Integer dtype = mDtype;
        String title = mTitle;
        int dtypeMboundView8VISIBLEViewVISIBLEViewGONE = 0;
        boolean dtypeInt2 = false;
        boolean dtypeInt1 = false;
        boolean dtypeInt3 = false;

        // Runs when dtype changed or a full pass was requested.
        if ((dirtyFlags & 0x11L) != 0) {

            // With dtype null, or with any value other than 1, 2 or 3, every section ends up GONE.
            // For example, dtype=3 shows only mboundView8.
            if (dtype != null) {
                // read dtype.intValue() == 2
                dtypeInt2 = (dtype.intValue()) == (2);
                // read dtype.intValue() == 1
                dtypeInt1 = (dtype.intValue()) == (1);
                // read dtype.intValue() == 3
                dtypeInt3 = (dtype.intValue()) == (3);
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(dtypeInt2) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(dtypeInt1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(dtypeInt3) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // read dtype.intValue() == 1 ? View.VISIBLE : View.GONE
                dtypeMboundView1VISIBLEViewVISIBLEViewGONE = ((dtypeInt1) ? (View.VISIBLE) : (View.GONE));
                // read dtype.intValue() == 2 ? View.VISIBLE : View.GONE
                dtypeMboundView4VISIBLEViewVISIBLEViewGONE = ((dtypeInt2) ? (View.VISIBLE) : (View.GONE));
                // read dtype.intValue() == 3 ? View.VISIBLE : View.GONE
                dtypeMboundView8VISIBLEViewVISIBLEViewGONE = ((dtypeInt3) ? (View.VISIBLE) : (View.GONE));
        }
        // The five buttons always receive the same listener instance, and null is passed through
        // to them.
        if ((dirtyFlags & 0x12L) != 0) {

            this.cancel.setOnClickListener(onClickListener);
            this.cancelText.setOnClickListener(onClickListener);
            this.cancelText1.setOnClickListener(onClickListener);
            this.confirm.setOnClickListener(onClickListener);
            this.confirm1.setOnClickListener(onClickListener);
        }
        // The three visibilities are written together, so at most one section is VISIBLE.
        if ((dirtyFlags & 0x11L) != 0) {

            this.mboundView1.setVisibility(dtypeMboundView1VISIBLEViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(dtypeMboundView4VISIBLEViewVISIBLEViewGONE);
            this.mboundView8.setVisibility(dtypeMboundView8VISIBLEViewVISIBLEViewGONE);
        }
        // Message text is written to both mboundView5 and mboundView9.
        if ((dirtyFlags & 0x14L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, message);
            TextViewBindingAdapter.setText(this.mboundView9, message);
        }
        // The title view updates only when the title bit or the end bit is set.
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.title, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dtype
        flag 1 (0x2L): onClickListener
        flag 2 (0x4L): message
        flag 3 (0x8L): title
        flag 4 (0x10L): end
        flag 5 (0x20L): dtype != 1
        flag 6 (0x40L): dtype == 1
        flag 7 (0x80L): dtype != 2
        flag 8 (0x100L): dtype == 2
        flag 9 (0x200L): dtype != 3
        flag 10 (0x400L): dtype == 3
    flag mapping end*/
}
