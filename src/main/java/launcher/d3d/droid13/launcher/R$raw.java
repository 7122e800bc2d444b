/*
 * Integer IDs for raw resources, which are files bundled unprocessed and read back as byte
 * streams. The entries include billing info, a schema file, and vertex, fragment and wave entries.
 * Their values run consecutively in alphabetical order of name.
 */
package launcher.d3d.droid13.launcher;

public final class R$raw {
    public static final int com_android_billingclient_heterodyne_info = 2131951616;
    public static final int com_android_billingclient_registration_info = 2131951617;
    public static final int downgrade_schema = 2131951618;
    public static final int fragment = 2131951619;
    public static final int fragment_particle = 2131951620;
    public static final int fragment_particle_new = 2131951621;
    public static final int fragment_skybox = 2131951622;
    public static final int fragment_snow = 2131951623;
    public static final int test_shader = 2131951624;
    /**
     * The vertex_ names mirror the fragment_ names by suffix. For example, vertex_skybox matches
     * fragment_skybox and vertex_snow matches fragment_snow, so renaming one side breaks that
     * naming pairing.
     */
    public static final int vertex = 2131951625;
    public static final int vertex_particle = 2131951626;
    public static final int vertex_particle_new = 2131951627;
    public static final int vertex_skybox = 2131951628;
    public static final int vertex_snow = 2131951629;
    public static final int wave_render = 2131951630;
    public static final int wave_shader = 2131951631;
    public static final int wave_vertex = 2131951632;
}
