/*
 * Filters the car list on the map screen as the map search box changes. Each change first clears
 * mapInfoList, then refills it from mapInfos. All entries come back when the box is empty or only
 * whitespace; otherwise only entries whose license contains the trimmed text are kept. mapCarList
 * is made visible whenever entries were added and is never hidden here.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class MapSearchWatcher implements TextWatcher {

    final AdminCarActivity activity;

    MapSearchWatcher(AdminCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing and notifying first means a search with no matches leaves the adapter empty
        // while the list view keeps its visibility.
        this.activity.mapInfoList.clear();
        this.activity.mapInfoAdapter.notifyDataSetChanged();
        if (s.length() <= 0) {
            if (this.activity.mapInfos.size() > 0) {
                this.activity.mapInfoList.addAll(this.activity.mapInfos);
                this.activity.mapInfoAdapter.notifyDataSetChanged();
                this.activity.mapCarList.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        String lisence = this.activity.mapSearchEdit.getText().toString().trim();
        if (lisence.length() != 0) {
            int i = 0;
            while (i < this.activity.mapInfos.size()) {
                // Case-sensitive substring match: "12" keeps "A123" but not "A13".
                if (this.activity.mapInfos.get(i).getLicense().contains(lisence)) {
                    this.activity.mapInfoList.add(this.activity.mapInfos.get(i));
                }
                i++;
            }
            if (this.activity.mapInfoList.size() > 0) {
                this.activity.mapInfoAdapter.notifyDataSetChanged();
                this.activity.mapCarList.setVisibility(View.VISIBLE);
            }
        } else if (this.activity.mapInfos.size() > 0) {
            this.activity.mapInfoList.addAll(this.activity.mapInfos);
            this.activity.mapInfoAdapter.notifyDataSetChanged();
            this.activity.mapCarList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
