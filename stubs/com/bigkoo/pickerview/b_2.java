// Stand-in for the pickerview date-select callback, under the short name the app calls it by.
package com.bigkoo.pickerview;

import java.util.Date;

/**
 * Told the date and time the user picked.
 */
public interface b_2 {

    void a(Date date);
}
