// Stand-in for the maker's SemEventDelegationManager (system service "semeventdelegator"); a device without it.
package com.samsung.android.sepunion;

public class SemEventDelegationManager {
}
