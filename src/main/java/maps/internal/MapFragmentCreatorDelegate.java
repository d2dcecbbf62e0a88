/*
 * Extends e_2 with one callback, onMapFragmentCreatorReady, taking an i_2 value.
 */
package maps.internal;

public interface MapFragmentCreatorDelegate extends f.m.a.b.k.e_2 {
    void onMapFragmentCreatorReady(@b.b.o0 f.m.a.b.o.i_2 callback);
}
