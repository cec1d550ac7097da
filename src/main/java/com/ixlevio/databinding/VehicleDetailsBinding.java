/*
 * Binds the vehicle details layout and routes clicks on a header image and four cards to the view
 * model. Construction maps fifteen slots, clears the tags of six views, builds five click
 * listeners that each carry a source id, and calls invalidateAll. The first pass sees bit 0x4 and
 * attaches those listeners. Each click then reaches onClick, which reads the current view model
 * and the static VehicleSelectionHolder.selectedVehicle at that moment, so a model set after
 * binding is used without reattaching anything.
 */
package com.ixlevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.freedomcorp.R;
import com.ixlevio.binding.callback.ClickListener;
import com.ixlevio.common.animation.indicators.LoadingIndicatorView;
import com.ixlevio.vehicle.selection.VehicleSelectionHolder;
import com.ixlevio.vehicle.viewmodel.VehicleViewModel;

public class VehicleDetailsBinding extends VehicleDetailsBindingBase implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only slots 6 to 14 are mapped by ID; slots 0 to 5 (the root, the four cards and the header
     * image) are found by their binding tags.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.size_range_layout, 6);
        viewIds.put(R.id.tv_vehicle_name, 7);
        viewIds.put(R.id.top_view, 8);
        viewIds.put(R.id.linearLayout6, 9);
        viewIds.put(R.id.iv_vehicle, 10);
        viewIds.put(R.id.toolbar, 11);
        viewIds.put(R.id.textView8, 12);
        viewIds.put(R.id.textView13, 13);
        viewIds.put(R.id.progress_bar, 14);
    }

    /**
     * Bit 0x4 means the listeners need attaching and bit 0x2 marks a new view model; the
     * constructor's invalidateAll replaces the starting -1 with 0x4.
     */
    private long dirtyFlags = -1;
    /**
     * Built once in the constructor. The number given to each ClickListener is the onClick case
     * that handles it, so 5 closes and 1 to 4 pick a card.
     */
    private final View.OnClickListener closeClickListener;
    private final View.OnClickListener thirdClickListener;
    private final View.OnClickListener fourthClickListener;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;

    public VehicleDetailsBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 15 slots: nine ID-mapped views plus six tag-mapped ones.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includes, viewIds));
    }

    private VehicleDetailsBinding(final DataBindingComponent bindingComponent,
                                  final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (CardView) bindings[1]
                , (CardView) bindings[2]
                , (CardView) bindings[3]
                , (CardView) bindings[4]
                , (ImageView) bindings[10]
                , (RelativeLayout) bindings[9]
                , (LoadingIndicatorView) bindings[14]
                , (ConstraintLayout) bindings[6]
                , (TextView) bindings[13]
                , (TextView) bindings[12]
                , (Toolbar) bindings[11]
                , (View) bindings[8]
                , (TextView) bindings[7]
        );
        // Mapping is done, so the binding tags used to find slots 0 to 5 are cleared.
        this.headerImage.setTag(null);
        this.rootLayout.setTag(null);
        this.firstCard.setTag(null);
        this.secondCard.setTag(null);
        this.thirdCard.setTag(null);
        this.fourthCard.setTag(null);
        setRootTag(root);
        // listeners
        closeClickListener = new ClickListener(this, 5);
        thirdClickListener = new ClickListener(this, 3);
        fourthClickListener = new ClickListener(this, 4);
        firstClickListener = new ClickListener(this, 1);
        secondClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable final VehicleViewModel viewModel) {
        // This sets bit 0x2 and requests a rebind, but executeBindings acts only on 0x4, so a new
        // model changes no view. Clicks still pick it up because onClick reads the field each
        // time.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Tells property-change callbacks registered on this binding that property id 3 changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, then applies them outside it, so a change
        // made during the pass sets fresh bits for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: after construction the flags are 0x4, 4 & 4 is non-zero, and all five listeners
        // are attached. After only setViewModel they are 0x2, 2 & 4 is 0, and nothing happens.
        if ((dirtyFlags & 0x4L) != 0) {
            this.headerImage.setOnClickListener(closeClickListener);
            this.firstCard.setOnClickListener(firstClickListener);
            this.secondCard.setOnClickListener(secondClickListener);
            this.thirdCard.setOnClickListener(thirdClickListener);
            this.fourthCard.setOnClickListener(fourthClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x2 bit is dropped; that bit triggers no work
            // in executeBindings.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(final int sourceId, final View callbackArg_0) {
        // Each case copies the view model to a local once. A null view model makes the click do
        // nothing, and an id outside 1 to 5 falls to the empty default.
        switch (sourceId) {
            case 1: {
                final VehicleViewModel viewModel = this.viewModel;
                // viewModel != null
                final boolean viewModelJavaLangObjectNull = viewModel != null;

                if (viewModelJavaLangObjectNull) {


                    // The selection is static state held outside this binding and read at click
                    // time; when it is null, the card's click is ignored.
                    final VehicleSelectionHolder.VehicleItem selectedVehicle = VehicleSelectionHolder.selectedVehicle;
                    // selectedVehicle != null
                    final boolean selectedVehicleJavaLangObjectNull = selectedVehicle != null;


                    if (selectedVehicleJavaLangObjectNull) {
                        // Cases 1 to 4 differ only in the value they pass: the first card passes
                        // firstValue, the second secondValue, and so on.
                        viewModel.onItemSelected(selectedVehicle.firstValue());
                    }
                }
                break;
            }
            case 2: {
                final VehicleViewModel viewModel = this.viewModel;
                // viewModel != null
                final boolean viewModelJavaLangObjectNull = viewModel != null;

                if (viewModelJavaLangObjectNull) {


                    final VehicleSelectionHolder.VehicleItem selectedVehicle = VehicleSelectionHolder.selectedVehicle;
                    // selectedVehicle != null
                    final boolean selectedVehicleJavaLangObjectNull = selectedVehicle != null;


                    if (selectedVehicleJavaLangObjectNull) {
                        viewModel.onItemSelected(selectedVehicle.secondValue());
                    }
                }
                break;
            }
            case 3: {
                final VehicleViewModel viewModel = this.viewModel;
                // viewModel != null
                final boolean viewModelJavaLangObjectNull = viewModel != null;

                if (viewModelJavaLangObjectNull) {


                    final VehicleSelectionHolder.VehicleItem selectedVehicle = VehicleSelectionHolder.selectedVehicle;
                    // selectedVehicle != null
                    final boolean selectedVehicleJavaLangObjectNull = selectedVehicle != null;


                    if (selectedVehicleJavaLangObjectNull) {
                        viewModel.onItemSelected(selectedVehicle.thirdValue());
                    }
                }
                break;
            }
            case 4: {
                final VehicleViewModel viewModel = this.viewModel;
                // viewModel != null
                final boolean viewModelJavaLangObjectNull = viewModel != null;

                if (viewModelJavaLangObjectNull) {


                    final VehicleSelectionHolder.VehicleItem selectedVehicle = VehicleSelectionHolder.selectedVehicle;
                    // selectedVehicle != null
                    final boolean selectedVehicleJavaLangObjectNull = selectedVehicle != null;


                    if (selectedVehicleJavaLangObjectNull) {
                        viewModel.onItemSelected(selectedVehicle.fourthValue());
                    }
                }
                break;
            }
            case 5: {
                final VehicleViewModel viewModel = this.viewModel;
                // viewModel != null
                final boolean viewModelJavaLangObjectNull = viewModel != null;

                if (viewModelJavaLangObjectNull) {


                    // The header image's listener, id 5, closes through the view model and needs
                    // no selected vehicle.
                    viewModel.onClose();
                }
                break;
            }
            default: {
            }
        }
    }

}
