/*
 * Inflates the game box layout and fills its list with a three-column grid whose cells show a
 * title from TITLES and, when tapped, start the activity class at the same index of GAMES. The
 * arrays are parallel: position i pairs TITLES[i] with GAMES[i], and the item count comes from
 * GAMES, so both must keep the same length and order.
 */
package gamehub;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import launcher.d3d.droid13.launcher.R;
import launcher.droid13.H5game.game.Circlepath;
import launcher.droid13.H5game.game.Flappybird;
import launcher.droid13.H5game.game.Hextris;
import launcher.droid13.H5game.game.Jumpone;
import launcher.droid13.H5game.game.Nail;
import launcher.droid13.H5game.game.Plane;
import launcher.droid13.H5game.game.Tacit;
import launcher.droid13.H5game.game.Tower;

/**
 * The game box's list: one cell per H5 game; a tap opens the game.
 */
public class GameFragment extends Fragment {
    /**
     * Order is shared with TITLES; a new game needs its title at the same index.
     */
    public static final Class[] GAMES = {Circlepath.class, Flappybird.class, Hextris.class, Jumpone.class, Nail.class, Plane.class, Tacit.class, Tower.class};
    public static final String[] TITLES = {"Circle Path", "Flappy Bird", "Hextris", "Jump One", "Nail", "Plane", "Tacit", "Tower"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_box, container, false);
        RecyclerView list = view.findViewById(R.id.game_list);
        // Three cells per row in the default vertical orientation: the 8 games fill rows of 3, 3
        // and 2.
        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.game_box_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView.findViewById(R.id.game_name)).setText(TITLES[position]);
                // Captures the position given at bind time; with fixed arrays that position keeps
                // naming the same game.
                holder.itemView.setOnClickListener(v -> startActivity(new Intent(getContext(), GAMES[position])));
            }

            @Override
            public int getItemCount() {
                // TITLES is indexed by the same positions, so it must be at least this long.
                return GAMES.length;
            }
        });
        return view;
    }
}
