/*
 * Writes one row's checkbox state into the SelectObject at its captured position, 1 when checked
 * and 0 when not, and then redraws the list. SelectListAdapter attaches a new listener to the
 * checkbox on every bind.
 */
package belnonix.iovpcv.mobile.adapter;

import android.widget.CompoundButton;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    final SelectListAdapter adapter;

    final int position;
    CheckChangeListener(SelectListAdapter adapter, int position){
        this.adapter = adapter;
        this.position=position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {

        if(isChecked){
            adapter.items.get(position).setSelect(1);

        }
        else{
             adapter.items.get(position).setSelect(0);
         }
        adapter.notifyDataSetChanged();
    }

}
