/*
 * Reacts to each edit of the car list search box. On tab 0 it stores the trimmed text in
 * plateNumber, clears allCars, resets pageNum to 1 and calls loadCarList, so the activity reloads
 * from the first page. On tab 1 it filters locally: filteredCars is rebuilt from followedCars, and
 * then either the list or the empty state is shown. Other tab values are ignored, and
 * beforeTextChanged and afterTextChanged do nothing.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class CarListSearchWatcher implements TextWatcher {

    final AdminCarActivity activity;

    CarListSearchWatcher(AdminCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (this.activity.selectedTab == 0) {
            // An emptied box resets plateNumber to "" and reloads page 1 with no plate filter.
            if (s.length() <= 0) {
                this.activity.plateNumber = "";
                this.activity.allCars.clear();
                this.activity.pageNum = 1;
                this.activity.loadCarList();
                return;
            }
            this.activity.plateNumber = this.activity.searchCarEdit.getText().toString().trim();
            // Whitespace-only text such as "  " trims to empty and triggers no reload, so the list
            // keeps its previous contents.
            if (this.activity.plateNumber.trim().length() != 0) {
                this.activity.allCars.clear();
                this.activity.pageNum = 1;
                this.activity.loadCarList();
            }
        } else if (this.activity.selectedTab == 1) {
            // Clearing the box restores every car in followedCars to filteredCars.
            if (s.length() <= 0) {
                this.activity.filteredCars.clear();
                this.activity.filteredCars.addAll(this.activity.followedCars);
                if (this.activity.followedCars.size() > 0) {
                    // The list is shown and the status view hidden.
                    this.activity.statusView.setVisibility(View.INVISIBLE);
                    this.activity.carListView.setVisibility(View.VISIBLE);
                } else {
                    this.activity.showEmptyState("\u60a8\u6682\u672a\u5173\u6ce8\u4efb\u4f55\u8f66\u8f86");
                }
                this.activity.filteredAdapter.notifyDataSetChanged();
                return;
            }
            String condition = this.activity.searchCarEdit.getText().toString().trim();
            if (condition.length() != 0) {
                this.activity.filteredCars.clear();
                int i = 0;
                // Matching is a case-sensitive substring test. For example, "12" keeps "A123" and
                // "B912" but not "A13".
                while (i < this.activity.followedCars.size()) {
                    if (this.activity.followedCars.get(i).getLicense().contains(condition)) {
                        this.activity.filteredCars.add(this.activity.followedCars.get(i));
                    }
                    i++;
                }
                if (this.activity.filteredCars.size() == 0) {
                    this.activity.showEmptyState("\u6ca1\u6709\u67e5\u8be2\u5230\u76f8\u5173\u8f66\u8f86\u4fe1\u606f");
                } else {
                    this.activity.statusView.setVisibility(View.INVISIBLE);
                    this.activity.carListView.setVisibility(View.VISIBLE);
                }
                this.activity.filteredAdapter.notifyDataSetChanged();
            } else if (this.activity.followedCars.size() > 0) {
                this.activity.filteredCars.clear();
                this.activity.filteredCars.addAll(this.activity.followedCars);
                this.activity.filteredAdapter.notifyDataSetChanged();
                this.activity.statusView.setVisibility(View.INVISIBLE);
                this.activity.carListView.setVisibility(View.VISIBLE);
            } else if (this.activity.filteredCars.size() == 0) {
                this.activity.showEmptyState("\u60a8\u6682\u672a\u5173\u6ce8\u4efb\u4f55\u8f66\u8f86");
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
