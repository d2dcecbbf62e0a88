/*
 * Shows one level of an address list and hands each pick to the host activity. newInstance stores
 * the level and the parent model in the arguments. onCreate reads them and starts a Retrofit
 * request for that level. The response appends its items to addressList, the same list the
 * RecyclerView adapter was given, then refreshes the view. The host must implement
 * AddressSelectionListener, which is captured in onAttach and passed to the adapter together with
 * the level.
 */
package com.calmeria.boonterm.becharger.register;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.service.kyc.AddressModel;
import com.calmeria.boonterm.becharger.service.kyc.KycService;

import app.api.ServiceFactory;
import app.kyc.response.AddressListResponse;
import app.kyc.response.AddressModelResponse;
import app.core.DialogUtils;
import app.register.adapter.AddressAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ItemAddressFragment extends Fragment {

  public static final String ARG_COLUMN_COUNT = "column-count";
  public int columnCount = 1;
  @BindView(R.id.list)
  public RecyclerView recyclerView;
  public int page = 0;
  /**
   * Shared with the adapter by reference, so the load callbacks fill it in place instead of
   * replacing it.
   */
  public ArrayList<AddressModel> addressList = new ArrayList<>();
  /**
   * Parent pick whose id keys the child request; not read on level 0.
   */
  public AddressModel addressModel = new AddressModel();
  public AddressSelectionListener listener;

  public ItemAddressFragment() {
  }

  // loadProvinces
  private void loadProvinces() {
    // Runs asynchronously; Retrofit on Android delivers the callbacks on the main thread, where
    // touching recyclerView is allowed.
    ServiceFactory.create(KycService.class)
      .getProvince().enqueue(new Callback<AddressListResponse>() {
      @Override
      public void onResponse(Call<AddressListResponse> call, Response<AddressListResponse> response) {
        AddressListResponse result = response.body();
        if (result != null && result.isSuccess()) {
          addressList.addAll(result.getResult());
          recyclerView.getAdapter().notifyDataSetChanged();
        } else if (isAdded()) {
          DialogUtils.showSimpleImageDialog(getActivity(), getString(R.string.text_dialog_title), "กรุณาลองใหม่อีกครั้ง", null);
        }
      }

      @Override
      public void onFailure(Call<AddressListResponse> call, Throwable t) {
        // Network or parse failure; this load shows the exception's own message, while the other
        // two show the fixed retry text.
        if (!isAdded()) return;
        DialogUtils.showConfirmDialog(getActivity(), getString(R.string.text_dialog_title), t.getMessage(), null);
      }
    });
  }

  // loadDistricts
  private void loadDistricts(int provinceID) {
    ServiceFactory.create(KycService.class)
      .getDistrict(provinceID + "").enqueue(new Callback<app.kyc.response.AddressListResponse>() {
      @Override
      public void onResponse(Call<app.kyc.response.AddressListResponse> call, Response<app.kyc.response.AddressListResponse> response) {
        app.kyc.response.AddressListResponse result = response.body();
        if (result != null && result.isSuccess()) {
          addressList.addAll(result.getResult());
          recyclerView.getAdapter().notifyDataSetChanged();
        } else if (isAdded()) {
          DialogUtils.showSimpleImageDialog(getActivity(), getString(R.string.text_dialog_title), "กรุณาลองใหม่อีกครั้ง", null);
        }
      }

      @Override
      public void onFailure(Call<app.kyc.response.AddressListResponse> call, Throwable t) {
        if (!isAdded()) return;
        DialogUtils.showSimpleImageDialog(getActivity(), getString(R.string.text_dialog_title), "กรุณาลองใหม่อีกครั้ง", null);
      }
    });
  }

  // loadSubDistricts
  private void loadSubDistricts(int districtID) {
    ServiceFactory.create(KycService.class)
      .getSubProvince(districtID + "").enqueue(new Callback<AddressModelResponse>() {
      @Override
      public void onResponse(Call<AddressModelResponse> call, Response<AddressModelResponse> response) {
        AddressModelResponse result = response.body();
        if (result != null && result.isSuccess()) {
          addressList.addAll(result.getResult());
          recyclerView.getAdapter().notifyDataSetChanged();
        } else if (isAdded()) {
          DialogUtils.showSimpleImageDialog(getActivity(), getString(R.string.text_dialog_title), "กรุณาลองใหม่อีกครั้ง", null);
        }
      }


      @Override
      public void onFailure(Call<AddressModelResponse> call, Throwable t) {
        if (!isAdded()) return;
        DialogUtils.showSimpleImageDialog(getActivity(), getString(R.string.text_dialog_title), "กรุณาลองใหม่อีกครั้ง", null);
      }
    });
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (this.getArguments() != null) {
      // Missing arguments leave page at 0, which loads the first level with no parent.
      page = this.getArguments().getInt("page");
      addressModel = this.getArguments().getParcelable("addressModel");
    }
    // Level 1 sends the parent id to loadSubDistricts, and level 2 or above sends it to
    // loadDistricts; each request starts here, before onCreateView builds the list.
    if (page == 0) {
      loadProvinces();
    } else if (page == 1) {
      loadSubDistricts(addressModel.getId());
    } else {
      loadDistricts(addressModel.getId());
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;

  }


  /**
   * page is the level, 0 to 2 as the host uses it, and address is the model picked one level up;
   * the host passes an empty AddressModel for level 0.
   */
  public static ItemAddressFragment newInstance(int page, AddressModel address) {
    final ItemAddressFragment fragment = new ItemAddressFragment();
    final Bundle args = new Bundle();
    args.putInt("page", page);
    args.putParcelable("addressModel", address);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(
    LayoutInflater inflater, ViewGroup container,
    Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.fragment_item_address, container, false);
    ButterKnife.bind(this, view);
    recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
    // listener is already set here, because onAttach runs before onCreateView.
    recyclerView.setAdapter(new AddressAdapter(this.addressList, listener, page));
    return view;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // A host that does not implement the interface fails at attach time.
    if (context instanceof AddressSelectionListener) {
      listener = (AddressSelectionListener) context;
    } else {
      throw new RuntimeException(context.toString()
        + " must implement OnListFragmentInteractionListener");
    }
  }

  /**
   * The host reads position as the level of the pick and model as the chosen entry.
   */
  public interface AddressSelectionListener {
    void onAddressAction(int position, AddressModel model);
  }
}
