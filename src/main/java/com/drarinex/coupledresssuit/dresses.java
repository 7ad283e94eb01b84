/*
 * Builds an ordered list of Android drawable resource IDs, each kept as its decimal string, and
 * exposes it through a public field.
 */
package com.drarinex.coupledresssuit;

import java.util.ArrayList;

public class dresses {
    /**
     * Only the reference is final; the list itself stays mutable. Entries are text, so a reader
     * must parse one with Integer.parseInt to use it as a drawable ID.
     */
    public final ArrayList<String> Coupledress;


    /**
     * Each instance builds its own fresh list of 30 entries.
     */
    public dresses() {
        Coupledress = new ArrayList<String>();

        // The order follows these lines, not the numbers in the names: couple2 is index 0 and
        // couple1 is index 3, so inserting or moving a line shifts every later index.
        Coupledress.add(String.valueOf(R.drawable.couple2));
        Coupledress.add(String.valueOf(R.drawable.couple3));
        Coupledress.add(String.valueOf(R.drawable.couple4));
        Coupledress.add(String.valueOf(R.drawable.couple1));
        Coupledress.add(String.valueOf(R.drawable.couple6));
        Coupledress.add(String.valueOf(R.drawable.couple7));
        Coupledress.add(String.valueOf(R.drawable.couple10));
        Coupledress.add(String.valueOf(R.drawable.couplq11));
        Coupledress.add(String.valueOf(R.drawable.couple16));
        Coupledress.add(String.valueOf(R.drawable.couple14));
        Coupledress.add(String.valueOf(R.drawable.couplq15));
        Coupledress.add(String.valueOf(R.drawable.couple5));
        Coupledress.add(String.valueOf(R.drawable.couple8));
        Coupledress.add(String.valueOf(R.drawable.couple9));
        Coupledress.add(String.valueOf(R.drawable.couple12));
        Coupledress.add(String.valueOf(R.drawable.couple13));
        Coupledress.add(String.valueOf(R.drawable.couple17));
        Coupledress.add(String.valueOf(R.drawable.couple18));
        Coupledress.add(String.valueOf(R.drawable.couple19));
        Coupledress.add(String.valueOf(R.drawable.couple20));
        Coupledress.add(String.valueOf(R.drawable.couple22));
        Coupledress.add(String.valueOf(R.drawable.couple21));
        Coupledress.add(String.valueOf(R.drawable.couple23));
        Coupledress.add(String.valueOf(R.drawable.couple24));
        Coupledress.add(String.valueOf(R.drawable.couple25));
        Coupledress.add(String.valueOf(R.drawable.couple26));
        Coupledress.add(String.valueOf(R.drawable.couple27));
        Coupledress.add(String.valueOf(R.drawable.couple28));
        Coupledress.add(String.valueOf(R.drawable.couple29));
        // This is the last entry, at index 29, so valid indexes run from 0 to 29.
        Coupledress.add(String.valueOf(R.drawable.couple30));


    }


}
