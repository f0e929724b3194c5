/*
 * Orders strings by their index in ClientSettings.LEVEL_ORDER, so the entry that appears later
 * compares greater; a string not in the list gets index -1.
 */
package ads.client;

import java.util.Comparator;
import java.util.List;

import config.ClientSettings;

public final class AdapterNameComparator implements Comparator {
    public static final AdapterNameComparator INSTANCE = new AdapterNameComparator();

    private AdapterNameComparator() {
    }

    @Override
    public final int compare(Object left, Object right) {
        String leftName = (String) left;
        String rightName = (String) right;
        List order = ClientSettings.LEVEL_ORDER;
        // Example: indices 3 and 1 give 2, so the left string ranks higher.
        return order.indexOf(leftName) - order.indexOf(rightName);
    }
}
