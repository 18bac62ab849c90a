/*
 * Lists the devices of one category fetched from the server and opens the device search screen for
 * the tapped row. initView reads the category, order and commodity values from the arguments,
 * requests the first page of 10 devices, and copies the children of one dictionary entry into
 * children, which findName uses to turn a device's model code into a display label. Each non-empty
 * response builds a fresh CommonAdapter that replaces the list's adapter, while an empty first
 * page shows the empty-state view. typeName survives recreation through the saved-state bundle,
 * and getEquipmentByService is a separate lookup that starts SearchDeviceActivity with the first
 * returned device id, or with blank ids when none came back.
 */
package com.daltalix.fhrinstruments.homehealth.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.daltalix.common.base.BaseApplication;
import com.daltalix.common.base.BaseFragment;
import com.daltalix.common.bean.DictionaryByParentId;
import com.daltalix.common.bean.DictionaryChildren;
import com.daltalix.common.http.MyObserver;
import com.daltalix.common.utils.Utils;
import com.daltalix.common.widget.EmptyStateView;
import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.databinding.FragmentSelectDeviceBinding;
import com.daltalix.fhrinstruments.homehealth.bean.DeviceBody;
import com.daltalix.fhrinstruments.homehealth.bean.EquipmenByApp;
import com.daltalix.fhrinstruments.homehealth.bean.EquipmenByAppList;
import com.daltalix.fhrinstruments.homehealth.bean.EquipmentByService;
import com.daltalix.fhrinstruments.homehealth.bean.EquipmentInfo;
import com.daltalix.fhrinstruments.homehealth.main.activity.SearchDeviceActivity;
import com.daltalix.fhrinstruments.main.utils.RequestUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectDeviceFragment extends BaseFragment<FragmentSelectDeviceBinding> {

    /**
     * Overwritten in initView by the "position" argument and sent as the request's category.
     */
    public int type=1;
    /**
     * Used as the request page number; an empty response shows the empty view only while this is
     * 1.
     */
    public  int pageIndex=1;
    public String orderId;
    public String equipmentId;
    public String commodityId;
    public int packageType;
    public List<EquipmenByAppList> equipmenByAppList;
    public EquipmenByApp equipmenByApp;
    EmptyStateView emptyStateView;
    CommonAdapter commonAdapter;
    /**
     * Dictionary entries mapping a device model code (value) to a label (name), filled in
     * initView.
     */
    List<DictionaryChildren>  children = new ArrayList<>();

    private String typeName;

    /**
     * Android re-creates fragments through a public no-argument constructor; typeName is then null
     * until onCreate restores it.
     */
    public SelectDeviceFragment() {
    }

    public SelectDeviceFragment(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check keeps a value passed to the constructor rather than overwriting it from
        // the bundle.
        if (savedInstanceState != null && typeName == null) {
            typeName = savedInstanceState.getString("typeName");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("typeName", typeName);
    }

    @Override
    protected FragmentSelectDeviceBinding initLayout(LayoutInflater inflater, ViewGroup container) {
        return FragmentSelectDeviceBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView() {
        // Requires arguments to be set; int keys that are absent read as 0.
        type=getArguments().getInt("position");
        orderId=getArguments().getString("orderId");
        equipmentId=getArguments().getString("equipmentId");
        commodityId=getArguments().getString("commodityId");
        packageType=getArguments().getInt("packageType");
        equipmenByAppList = new ArrayList<>();
        emptyStateView = new EmptyStateView(getActivity());
        // Tapping the empty-state view does nothing.
        emptyStateView.setEmpty_view_tvOnclickListen(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        binding.frameLayout.addView(emptyStateView);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        // First page request: pageNum from pageIndex, 10 items per page, filtered by category.
        DeviceBody deviceBody=new DeviceBody();
        deviceBody.pageNum=pageIndex;
        deviceBody.pageSize=10;
        deviceBody.type = type;
        getEquipmenByApp(deviceBody);

       // collect the dictionary entries used to map a device model to its display name
       List<DictionaryByParentId> dictionaryByParentIds = BaseApplication.Companion.getDictionaryList();
       if (dictionaryByParentIds != null) {
           for (int i = 0; i < dictionaryByParentIds.size(); i++) {
               DictionaryByParentId dictionaryByParentId = dictionaryByParentIds.get(i);
               // Only the entry with this id contributes its children.
               if ("1355093657920868352".equals(dictionaryByParentId.id)) {
                   for (int j = 0; j < dictionaryByParentId.children.size(); j++) {
                       DictionaryChildren dictionaryChildren = dictionaryByParentId.children.get(j);
                       children.add(dictionaryChildren);
                   }
               }
           }
       }

    }
    @Override
    protected void initData() {

    }

    public void getEquipmenByApp(DeviceBody deviceBody) {
        try {
            // Skips the request when the fragment has no activity; any exception thrown while
            // sending is printed and otherwise ignored.
            if(getActivity()!=null){
                RequestUtils.getEquipmenByApp(getActivity(), deviceBody, new MyObserver<EquipmenByApp>(getActivity(),false) {
                    @Override
                    public void onSuccess(EquipmenByApp equipmenByApp) {
                        SelectDeviceFragment.this.equipmenByApp=equipmenByApp;
                        // Each success replaces the previous list, so pages do not accumulate.
                        SelectDeviceFragment.this.equipmenByAppList=SelectDeviceFragment.this.equipmenByApp.list;
                        if (equipmenByAppList == null || equipmenByAppList.size() == 0) {
                            if (pageIndex == 1) {
                                emptyStateView.setVisibility(View.VISIBLE);
                            } else {
                                emptyStateView.setVisibility(View.GONE);
                            }
                        } else {
                            emptyStateView.setVisibility(View.GONE);
                            // The new adapter holds this response's list and is installed by
                            // bindAdapter, replacing any earlier one.
                            commonAdapter = new CommonAdapter<EquipmenByAppList>(requireContext(), R.layout.select_device_item, equipmenByAppList) {
                                @Override
                                protected void convert(ViewHolder holder, EquipmenByAppList model, int pos) {
                                    holder.setText(R.id.tv_title, model.name);
                                    holder.setText(R.id.blueName, findName(model));
                                    View view = holder.getConvertView();
                                    ImageView imageView = view.findViewById(R.id.icon_device);
                                    Glide.with(view).load(model.imgUrl).centerCrop().into(imageView);
                                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Ignores a second tap arriving too quickly after the
                                            // first, so the search screen is not opened twice.
                                            if(Utils.isFastDoubleClick()){
                                                return;
                                            }
                                            findName(model);
                                            // Passes the tapped device's id, bluetooth name,
                                            // description and image, plus this fragment's order,
                                            // equipment, commodity and package values and
                                            // typeName, to the search screen.
                                            SearchDeviceActivity.startSearchDeviceActivity(requireActivity(), model.id, type,model.bluetoothName,equipmentId,model.description,0,orderId,commodityId,packageType,model.id,model.imgUrl ,typeName);
                                        }
                                    });
                                }
                            };
                            bindAdapter();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorCode, String errorMsg) {
                        // A failure is only logged; the list and empty view stay as they were.
                        Log.e("getEquipmenByApp", errorMsg);
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns the name of the first entry in children whose value equals the device's model; for
     * example model "A1" and an entry with value "A1" and name "X" give "X", and no match yields a
     * single space.
     */
    private String findName(EquipmenByAppList model) {
        for (int j = 0; j < children.size(); j++) {
            if (children.get(j).value.equals(model.model)) {
                return children.get(j).name;
            }
        }
        return " ";
    }

    private void bindAdapter() {
        binding.recyclerView.setAdapter(commonAdapter);
    }

    /**
     * Looks up device records for the given service query and opens the search screen whether or
     * not any are found.
     */
    public void getEquipmentByService(EquipmentByService equipmentByService, String id, String bluetoothName, String description) {
        RequestUtils.getEquipmentByService(getActivity(), equipmentByService, new MyObserver<List<EquipmentInfo>>(getActivity(),true) {
            @Override
            public void onSuccess(List<EquipmentInfo> equipmentInfo) {
                if (equipmentInfo != null && equipmentInfo.size() != 0) {
                    // Only the first record is used; the loop merely logs every deviceId.
                    EquipmentInfo equipmentInfo1 = equipmentInfo.get(0);
                    for (EquipmentInfo info : equipmentInfo) {
                        Log.e("getEquipmentByService", "deviceId" + info.deviceId);
                    }
                    // The first record's deviceId fills two arguments, with 0 as the last one; the
                    // empty-result branch passes blank ids and 3 instead.
                    SearchDeviceActivity.start(getActivity(), id, type, equipmentInfo1.deviceId, equipmentInfo1.deviceId , description,0);
                } else {
                    SearchDeviceActivity.start(getActivity(), id, type, "", "", description,3);
                }
            }

            // On failure nothing is opened and the error is ignored.
            @Override
            public void onFailure(Throwable e, String errorCode, String errorMsg) {
            }
        });
    }

}
