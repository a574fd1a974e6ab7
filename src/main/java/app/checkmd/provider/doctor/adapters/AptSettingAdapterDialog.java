/*
 * Lets the user edit each procedure's booking limit in a dialog list: a number field for the count
 * and a spinner for its unit. Edits are written straight back into the setting objects.
 * proSettingList and proSettingArrayListFull are the same list object, so every edit from a text
 * watcher or spinner listener changes the objects the caller passed in. getSelected then walks
 * that list in order. It stops at the first setting missing a type or a count, reports its name
 * through ClickInterfaceString and shows a toast. Otherwise it marks each valid setting with
 * status 0 and returns it.
 */
package app.checkmd.provider.doctor.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.R;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.ClickInterfaceString;
import app.checkmd.provider.databinding.ItemAptSettingDialogBinding;
import app.checkmd.provider.doctor.fragments.SettingsFragment;
import app.checkmd.provider.doctor.models.SettingsDetailsResp;

import java.util.ArrayList;

public class AptSettingAdapterDialog extends RecyclerView.Adapter<AptSettingAdapterDialog.ViewHolder> {
    ArrayList<SettingsDetailsResp.ProcedureSettings> proSettingList;
    ArrayList<SettingsDetailsResp.ProcedureSettings> proSettingArrayListFull;
    ArrayList<String> timeArrayList;
    ClickInterfaceString clickInterface;
    /**
     * Shared by all rows. Each spinner callback sets it from the chosen position before reading
     * it.
     */
    String procedureTimeValue = "";
    Context mContext;

    public AptSettingAdapterDialog(ArrayList<SettingsDetailsResp.ProcedureSettings> settingsInnerData, ArrayList<String> procedureTimeArrayList,
                                   Context mContext, AppCompatActivity fragment, SettingsFragment settingsFragment) {
        this.proSettingList = settingsInnerData;
        // Same list reference as proSettingList, not a copy, so writes through either name reach
        // the same objects.
        proSettingArrayListFull = settingsInnerData;
        this.timeArrayList = procedureTimeArrayList;
        this.mContext = mContext;
        clickInterface = settingsFragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemAptSettingDialogBinding.inflate((LayoutInflater.from(parent.getContext())), parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // Concatenating with "" turns a null name into the text "null" instead of failing.
        viewHolder.binding.tvProcedureName.setText("" + proSettingList.get(position).procedure_name);
        // A reused row's listeners still write to its old position, so they are dropped before
        // the field and the spinner are set for this one.
        viewHolder.binding.etProcedureTime.removeTextChangedListener(viewHolder.textWatcher);
        viewHolder.binding.spProcedureTimeType.setOnItemSelectedListener(null);
        // A zero count is shown as hint "0", so the field itself is emptied.
        if (proSettingList.get(position).allow_count == 0) {
            viewHolder.binding.etProcedureTime.setHint(String.valueOf(proSettingList.get(position).allow_count));
            viewHolder.binding.etProcedureTime.setText("");
        } else {
            viewHolder.binding.etProcedureTime.setText(String.valueOf(proSettingList.get(position).allow_count));
        }
        // A new ArrayAdapter is built over the shared time list on each bind. The spinner starts
        // at entry 0 unless a saved type is restored below.
        ArrayAdapter adapter = new ArrayAdapter(mContext, android.R.layout.simple_list_item_1, timeArrayList);
        //Binding the adapter to procedureTime Spinner
        viewHolder.binding.spProcedureTimeType.setAdapter(adapter);
        //Restoring the saved time type
        if (!proSettingList.get(position).allow_type.equals("")) {
            // getPosition finds the saved type in the time list. For example, with entries Select,
            // Hours, Days, a saved "Days" selects entry 2.
            viewHolder.binding.spProcedureTimeType.setSelection(adapter.getPosition("" + proSettingList.get(position).allow_type));
            adapter.notifyDataSetChanged();
        }
        // The watcher is kept on the holder, which is what lets the next bind detach it. Typing
        // stores the count, and clearing the field stores count 0 with status 1.
        viewHolder.binding.etProcedureTime.addTextChangedListener(viewHolder.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= 1) {
                    // The count is read from the field, which holds the same text as s. Typing
                    // "12" stores 1 and then 12.
                    proSettingArrayListFull.get(position).setAllow_count(Integer.parseInt(viewHolder.binding.etProcedureTime.getText().toString()));
                } else if (s.length() == 0) {
                    proSettingArrayListFull.get(position).setAllow_count(0);
                    proSettingArrayListFull.get(position).setStatus(1);

                }
            }
        });

        viewHolder.binding.rlProcedureTimeType.setOnKeyListener(null);
        // A tap anywhere on the surrounding layout opens the spinner's list.
        viewHolder.binding.rlProcedureTimeType.setOnClickListener(view -> viewHolder.binding.spProcedureTimeType.performClick());
        //Selecting the procedure when user choose and click event
        viewHolder.binding.spProcedureTimeType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> cat, View v, int spinnerPosition, long id) {

                // Positions 0, 1 and 2 map to "Select", "Hours" and "Days". getSelected relies on
                // an empty type to reject a row.
                if (spinnerPosition == 0) {
                    procedureTimeValue = "Select";
                } else if (spinnerPosition == 1) {
                    procedureTimeValue = "Hours";
                } else if (spinnerPosition == 2) {
                    procedureTimeValue = "Days";
                }
                // "Select" clears the type and sets status 1. A real unit stores the type and
                // takes the count from the field, or 0 if the field is empty. The id, name and
                // status are copied from proSettingList, which is the same object, so those three
                // writes leave their values unchanged.
                if (procedureTimeValue.trim().equals("") || procedureTimeValue.equals("Select")) {
                    proSettingArrayListFull.get(position).setStatus(1);
                    proSettingArrayListFull.get(position).setAllow_type("");
                } else {
                    proSettingArrayListFull.get(position).setAllow_type(procedureTimeValue);
                    if (!viewHolder.binding.etProcedureTime.getText().toString().equals("") && !viewHolder.binding.etProcedureTime.getText().toString().isEmpty()) {
                        proSettingArrayListFull.get(position).setAllow_count(Integer.parseInt(viewHolder.binding.etProcedureTime.getText().toString()));
                    } else {
                        proSettingArrayListFull.get(position).setAllow_count(0);
                    }
                    proSettingArrayListFull.get(position).setProcedure_id(proSettingList.get(position).procedure_id);
                    proSettingArrayListFull.get(position).setProcedure_name(proSettingList.get(position).procedure_name);
                    proSettingArrayListFull.get(position).setStatus(proSettingList.get(position).status);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

    }

    @Override
    public int getItemCount() {
        return proSettingList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ItemAptSettingDialogBinding binding;
        /**
         * The watcher last attached to this row's field, kept so onBindViewHolder can detach it
         * before attaching a new one.
         */
        TextWatcher textWatcher;

        public ViewHolder(ItemAptSettingDialogBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Example: with A (Hours, 2) then B (empty type), A gets status 0 and is added. B then sends
     * its name and shows a toast, and the loop stops, returning [A]. A result shorter than the
     * list therefore means validation stopped early.
     */
    public ArrayList<SettingsDetailsResp.ProcedureSettings> getSelected() {
        ArrayList<SettingsDetailsResp.ProcedureSettings> selected = new ArrayList<SettingsDetailsResp.ProcedureSettings>();
        for (int i = 0; i < proSettingArrayListFull.size(); i++) {
            if (proSettingArrayListFull.get(i).getAllow_type().trim().equals("")) {
                clickInterface.onClick(proSettingArrayListFull.get(i).getProcedure_name());
                AppUtils.shortToast(mContext, "Select any one of the value for " + proSettingArrayListFull.get(i).getProcedure_name(), mContext.getResources().getString(R.string.error));
                break;
            } else if (proSettingArrayListFull.get(i).getAllow_count() == 0) {
                clickInterface.onClick(proSettingArrayListFull.get(i).getProcedure_name());
                AppUtils.shortToast(mContext, proSettingArrayListFull.get(i).getProcedure_name() + " field should not be empty ", mContext.getResources().getString(R.string.error));
                break;
            } else {
                // Both checks above already passed in this branch, so status is always set to 0
                // here.
                if (!proSettingArrayListFull.get(i).getAllow_type().trim().equals("") && proSettingArrayListFull.get(i).getAllow_count() != 0) {
                    proSettingArrayListFull.get(i).setStatus(0);
                } else {
                    proSettingArrayListFull.get(i).setStatus(1);
                }
                // An empty name is sent for each setting that passes. A failing setting sends its
                // own name instead and ends the loop.
                clickInterface.onClick("");
                selected.add(proSettingArrayListFull.get(i));
            }
        }

        return selected;
    }

}
