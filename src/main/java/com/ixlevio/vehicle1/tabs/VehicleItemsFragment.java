/*
 * Base for the vehicle detail tabs that list server items. A subclass supplies the call that
 * fetches the items and turns each item into one line of text, and it may react to taps. The
 * fragment observes the vehicle id in the activity's VehicleViewModel and fetches again whenever
 * it changes. Each load replaces both the item list and the adapter's rows, so their positions
 * stay matched. An empty result shows the empty view, and a failed one shows its message in a
 * toast.
 */
package com.ixlevio.vehicle1.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.freedomcorp.R;
import com.ixlevio.api.IxlevioApiService;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.network.api.ApiCallback;
import com.ixlevio.vehicle1.dashboard.VehicleViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * A vehicle detail tab listing the server's items of the screen's vehicle, one row each; it loads
 * them again when the screen switches to another vehicle.
 */
public abstract class VehicleItemsFragment<T> extends Fragment {

    /**
     * Kept in the same order as the adapter's rows, so a tapped row's position indexes its item
     * here.
     */
    private final List<T> items = new ArrayList<>();
    private ArrayAdapter<String> rows;

    protected abstract Call<List<T>> request(IxlevioApiService apiService, Long vehicleId);

    protected abstract String row(T item);

    protected void onItemClick(T item) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vehicle_items, container, false);
        ListView list = view.findViewById(R.id.vehicle_items);
        list.setEmptyView(view.findViewById(R.id.vehicle_items_empty));
        rows = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(rows);
        list.setOnItemClickListener((parent, row, position, id) -> onItemClick(items.get(position)));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The view model belongs to the activity, so all tabs share one vehicle id. Observing with
        // the view's lifecycle stops callbacks once the view is destroyed.
        ViewModelProviders.of(requireActivity()).get(VehicleViewModel.class).getVehicleIdLiveData()
                .observe(getViewLifecycleOwner(), this::load);
    }

    private void load(Long vehicleId) {
        request(ComponentFactory.getInstance().getAppComponent().getApiService(), vehicleId)
                .enqueue(new ApiCallback<List<T>>() {
                    @Override
                    public void handleSuccess(Call<List<T>> call, Response<List<T>> response) {
                        // Both lists are cleared before filling, so a reload replaces the previous
                        // vehicle's items instead of appending to them.
                        items.clear();
                        items.addAll(response.body());
                        rows.clear();
                        for (T item : items) {
                            rows.add(row(item));
                        }
                    }

                    @Override
                    public void handleFailure(Call<List<T>> call, Throwable t) {
                        // The toast needs a context, which exists only while the fragment is
                        // attached.
                        if (isAdded()) {
                            Toast.makeText(requireContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }
}
