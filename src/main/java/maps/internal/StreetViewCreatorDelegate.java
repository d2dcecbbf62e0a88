/*
 * Extends e_2 with one callback, onMapFragmentReady, taking a g_2 value.
 */
package maps.internal;

public interface StreetViewCreatorDelegate extends f.m.a.b.k.e_2 {
    void onMapFragmentReady(@b.b.o0 f.m.a.b.o.g_2 callback);
}
