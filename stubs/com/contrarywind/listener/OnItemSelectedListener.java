// Stand-in for the WheelView library (com.contrarywind): told the index a wheel stopped on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
