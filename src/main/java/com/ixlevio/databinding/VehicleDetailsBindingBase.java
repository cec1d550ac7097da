/*
 * Declares the view fields and view model slot of the vehicle details binding, on top of
 * ViewDataBinding. The constructor receives fifteen mapped views in a fixed order and passes only
 * the binding component, the root and the observed field count upward. It keeps six views: the
 * root, the header image and the four cards, which are the ones the subclass wires to click
 * listeners.
 */
package com.ixlevio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.common.animation.indicators.LoadingIndicatorView;
import com.ixlevio.vehicle.viewmodel.VehicleViewModel;

public abstract class VehicleDetailsBindingBase extends ViewDataBinding {

    /**
     * Set by the subclass's setViewModel and read by onClick on every click; it may be null, in
     * which case clicks do nothing.
     */
    protected VehicleViewModel viewModel;
    @NonNull
    public final ImageView headerImage;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final CardView firstCard;
    @NonNull
    public final CardView secondCard;
    @NonNull
    public final CardView thirdCard;
    @NonNull
    public final CardView fourthCard;

    /**
     * Parameters are positional and several share a type, such as the four CardView cards. The
     * subclass must pass slots 1 to 4 in this order, or each card's click would pick the wrong
     * value.
     */
    protected VehicleDetailsBindingBase(final Object bindingComponent, final View root, final int localFieldCount
            , @NonNull final ImageView headerImage, @NonNull final ConstraintLayout rootLayout,
                                        @NonNull final CardView firstCard,
                                        @NonNull final CardView secondCard,
                                        @NonNull final CardView thirdCard,
                                        @NonNull final CardView fourthCard,
                                        @NonNull final ImageView ivVehicle,
                                        @NonNull final RelativeLayout linearLayout6,
                                        @NonNull final LoadingIndicatorView progressBar,
                                        @NonNull final ConstraintLayout sizeRangeLayout,
                                        @NonNull final TextView textView13,
                                        @NonNull final TextView textView8,
                                        @NonNull final androidx.appcompat.widget.Toolbar toolbar,
                                        @NonNull final View topView,
                                        @NonNull final TextView tvVehicleName) {
        super(bindingComponent, root, localFieldCount);
        this.headerImage = headerImage;
        this.rootLayout = rootLayout;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.fourthCard = fourthCard;
    }

    /**
     * The subclass stores the model, sets its dirty bit and requests a rebind; null is accepted,
     * as the annotation allows.
     */
    public abstract void setViewModel(@Nullable VehicleViewModel viewModel);

}
