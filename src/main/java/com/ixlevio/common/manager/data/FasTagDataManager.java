/*
 * Singleton cache of FasTag records that loads from LocalDataManager on init and refreshes through
 * FastagHttpApiService. Results arrive as DataManagerEvents on the EventBus and are handled on a
 * background thread. Each handled event updates the cache, reposts a FastagManagerNotifier and,
 * for tag updates, informs FastagUpdateHandler. When the permissions config allows fastag writes,
 * vehicles without a tag get synthetic entries whose ids start with "fastag_", and those ids are
 * kept out of the base data check. Several methods count or filter cached entries by numeric
 * status.
 */
package com.ixlevio.common.manager.data;

import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.core.manager.FastagUpdateHandler;
import com.ixlevio.core.manager.LocalDataManager;
import com.ixlevio.core.manager.ManagerDependency;
import com.ixlevio.core.manager.ManagerInitialisedEvent;
import com.ixlevio.core.manager.RefreshableDataManager;
import com.ixlevio.fastag.FastagHttpApiService;
import com.ixlevio.fastag.model.FasTag;
import com.ixlevio.fastag.model.FastagBulkResponse;
import com.ixlevio.fuel.FastagConfirmResponse;
import com.ixlevio.initlializer.notify.DataManagerEvent;
import com.ixlevio.initlializer.notify.FastagManagerNotifier;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;
import com.ixlevio.reports.adapter.ReportItem;
import com.ixlevio.fleet.data.cache.VehicleCache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FasTagDataManager extends RefreshableDataManager<FasTag> {

  /**
   * Serial number given to every synthetic entry that addFakeFastags builds.
   */
  private static final String DEFAULT_FASTAG_SERIAL_NUMBER = "XXXXXX-XXX-XXXXXXX";

  /**
   * Filled by the inject(this) call in the constructor.
   */
  FastagHttpApiService fastagHttpApiService;
  private static volatile FasTagDataManager instance = null;

  /**
   * Registers with the default EventBus at construction, so events reach the manager from the
   * first getInstance call; destroyManager unregisters it.
   */
  private FasTagDataManager() {
    ComponentFactory.getInstance().getAppComponent().inject(this);
    EventBus.getDefault().register(this);
  }

  /**
   * Appends one entry for each cached vehicle that no tag in fasTagList is assigned to, comparing
   * the tags' assignedTo values as strings against vehicle unique ids. For example, vehicles "7"
   * and "9" with one tag assigned to 7 add one entry assigned to 9, with status 0 and id "fastag_"
   * plus vehicle 9's number. If the vehicle lookup returns null, no id is set here.
   */
  private void addFakeFastags(List<FasTag> fasTagList) {
    List<String> fastagVehicleIdList = new ArrayList<>();
    List<String> vehicleIds = new ArrayList<>();
    for (FasTag fasTag : fasTagList) {
      fastagVehicleIdList.add(String.valueOf(fasTag.getAssignedTo()));
    }
    for (Vehicle vehicle : VehicleCache.getInstance().getDataList()) {
      vehicleIds.add(vehicle.getUniqueId());
    }
    // removeAll drops every occurrence of each id, so vehicles that share an id with a tag are all
    // excluded.
    vehicleIds.removeAll(fastagVehicleIdList);
    for (String id : vehicleIds) {
      FasTag fasTag = new FasTag();
      ReportItem vehicle = VehicleCache.getInstance().getItemFromId(id);
      if (vehicle != null) {
        fasTag.setId("fastag_" + vehicle.getVehicleNumber());
      }
      fasTag.setStatus(0);
      fasTag.setSerialNumber(DEFAULT_FASTAG_SERIAL_NUMBER);
      // Long.parseLong throws NumberFormatException for a vehicle id that is not numeric.
      fasTag.setAssignedTo(Long.parseLong(id));
      fasTagList.add(fasTag);
    }
  }

  @Override
  public List<ManagerDependency> provideDependencies() {
    List<ManagerDependency> dependencies = new ArrayList<>();
    dependencies.add(LocalDataManager.getInstance());
    dependencies.add(ConfigDataManager.getInstance());
    dependencies.add(VehicleCache.getInstance());
    return dependencies;
  }

  public static FasTagDataManager getInstance() {
    // Double-checked locking through a local copy, so the fast path reads the volatile field only
    // once.
    FasTagDataManager localRef = instance;
    if (localRef == null) {
      synchronized (FasTagDataManager.class) {
        localRef = instance;
        if (localRef == null) {
          instance = localRef = new FasTagDataManager();
        }
      }
    }
    return localRef;
  }

  @Override
  public void destroyManager() {
    // Clears the singleton after unregistering, so the next getInstance call builds and registers
    // a new instance.
    super.destroyManager();
    unRegisterEventBus();
    instance = null;
    EventBus.getDefault().unregister(this);
  }

  public FasTag getItemFromId(String id) {
    return getDataObject(id);
  }

  @Override
  public FasTag getAndFetch(String id) {
    // Starts a detail request and immediately returns whatever is cached, without waiting for the
    // request.
    fastagHttpApiService.getFastagInfoDetail(id);
    return getItemFromId(id);
  }

  @Override
  public void postForDataCheck(String instanceId) {
    // Ids containing "fastag_", the form addFakeFastags builds, are not passed to the base data
    // check.
    if (!instanceId.contains("fastag_")) {
      super.postForDataCheck(instanceId);
    }
  }

  public FasTag getItemFromId(Long id) {
    return getDataObject(String.valueOf(id));
  }

  public List<FasTag> getDataList() {
    return new ArrayList<>(getAllData());
  }

  public List<String> getAllVehiclesWithNoPendingFastagRequest() {
    List<String> requests = new ArrayList<>();
    // Collects the vehicle numbers of entries with status 0, which is also the status
    // addFakeFastags assigns.
    for (FasTag fasTag : getDataList()) {
      if (fasTag.getStatus() == 0) {
        requests.add(VehicleCache.getInstance().getItemFromId(fasTag.getAssignedTo()).getVehicleNumber());
      }
    }
    return requests;
  }

  /**
   * Counts entries with status 12. Like the other status checks, it loops over a copy from
   * getDataList, so cache changes during the loop do not affect it.
   */
  public int getRejectedFastagCount() {
    int count = 0;
    for (FasTag fasTag : getDataList()) {
      if (fasTag.getStatus() == 12) {
        count++;
      }
    }
    return count;
  }

  /**
   * Counts entries whose status is 1, 3 or 6.
   */
  public int getAppliedFastagCount() {
    int count = 0;
    for (FasTag fasTag : getDataList()) {
      if (fasTag.getStatus() == 6 ||
          fasTag.getStatus() == 3 ||
          fasTag.getStatus() == 1) {
        count++;
      }
    }
    return count;
  }

  public boolean isAnyFastagDispatchedOrLater() {
    // Returns true at the first entry with status 7 or 11, and false when the cache is empty.
    for (FasTag fasTag : getDataList()) {
      if (fasTag.getStatus() == 7 ||
          fasTag.getStatus() == 11) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void makeFetchFreshDataCall(Collection<String> ids) {
    // Sends every requested id in one call, joined into a single string by getIdsInString.
    fastagHttpApiService.getFastagAllItemList(getIdsInString(ids));
  }

  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onDataManagerEvent(DataManagerEvent dataManagerEvent) {
    switch (dataManagerEvent.getMessage()) {
      case "data_single_fastag_updated_success": {
        FasTag fasTagRefreshed = (FasTag) dataManagerEvent.getObject();
        updateData(fasTagRefreshed);
        EventBus.getDefault().post(new FastagManagerNotifier(
            "notify_single_fastag_updated_success",
            dataManagerEvent.getObject()));
        FastagUpdateHandler.getInstance().onFastagUpdated(fasTagRefreshed);
        break;
      }
      case "data_single_fastag_confirm_success": {
        // The confirm response wraps the tag, so the unwrapped tag updates the cache while the
        // whole response goes to the notifier.
        FastagConfirmResponse confirmResponse = (FastagConfirmResponse) dataManagerEvent.getObject();
        updateData(confirmResponse.getData());
        EventBus.getDefault().post(new FastagManagerNotifier(
            "notify_single_fastag_updated_success",
            dataManagerEvent.getObject()));
        FastagUpdateHandler.getInstance().onFastagUpdated(confirmResponse.getData());
        break;
      }
      case "data_fastag_batch_updated_success": {
        List<FasTag> fasTagsRefreshed = (List<FasTag>) dataManagerEvent.getObject();
        updateData(fasTagsRefreshed);
        EventBus.getDefault().post(new FastagManagerNotifier(
            "notify_fastag_batch_updated_success"));
        FastagUpdateHandler.getInstance().onFastagsUpdated(fasTagsRefreshed);
        // onDataFetched is called only in the batch case.
        onDataFetched();
        break;
      }
      case "fastag_bulk_request_success" : {
        // Each success-map key is matched to the synthetic id "fastag_" plus that key, and each
        // entry found takes the map value as its new id.
        FastagBulkResponse fastagBulkResponse = (FastagBulkResponse) dataManagerEvent.getObject();
        LinkedHashMap<String, String> successList = fastagBulkResponse.getMessage().getSuccess();
        if (!successList.isEmpty()) {
          for (Map.Entry<String, String> entry : successList.entrySet()) {
            FasTag fasTagRefreshed = FasTagDataManager.getInstance().getItemFromId("fastag_"+entry.getKey());
            if (fasTagRefreshed != null) {
              fasTagRefreshed.setId(entry.getValue());
            }
          }
        }
        // With exactly one success, the entry is looked up again under its synthetic id and posted
        // as fastag_id_changed. With several successes, only bulk_request_successful is posted,
        // and an empty map posts nothing.
        if (successList.size() == 1) {
          FasTag fasTagRefreshed = FasTagDataManager.getInstance().getItemFromId("fastag_"+successList.entrySet().iterator().next().getKey());
          if (fasTagRefreshed != null) {
            EventBus.getDefault().post(new FastagManagerNotifier("fastag_id_changed",
                fasTagRefreshed));
          }
        }
        if (!successList.isEmpty()) {
          EventBus.getDefault().post(new FastagManagerNotifier("bulk_request_successful",
              dataManagerEvent.getObject()));
        }
        break;
      }
      case "fastag_bulk_request_failure": {
        EventBus.getDefault().post(new FastagManagerNotifier("bulk_request_unsuccessful",
            dataManagerEvent.getObject()));
        break;
      }
    }
  }

  @Override
  protected boolean onInit() {
    if (ConfigDataManager.getInstance().getPermissionsConfig().getFastagWrite()) {
      // Synthetic entries are appended to the list that getFastags returns; getFastags is then
      // called again for updateAllData and onFastagsLoaded.
      addFakeFastags(LocalDataManager.getInstance().getFastags());
    }
    updateAllData(LocalDataManager.getInstance().getFastags());
    // Posted only after the cache has been filled, so subscribers read the loaded data.
    EventBus.getDefault().post(new FastagManagerNotifier(
        "notify_fastag_manager_refreshed"));
    FastagUpdateHandler.getInstance().onFastagsLoaded(LocalDataManager.getInstance().getFastags());
    return true;
  }

  @Override
  protected void postRefreshedUpdate() {
    EventBus.getDefault().post(new FastagManagerNotifier("update_fastag_ui"));
  }

  @Override
  protected ManagerInitialisedEvent provideInitialisingEvent() {
    return new ManagerInitialisedEvent("fastag_manager_initialised", this);
  }

}
