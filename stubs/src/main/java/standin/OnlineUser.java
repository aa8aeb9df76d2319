// The stand-in server's Player: stands at spawn; what it is sent and the sounds it hears are
// printed with its name.
package standin;

import org.bukkit.Instrument;
import org.bukkit.Location;
import org.bukkit.Note;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

class OnlineUser extends OfflineUser implements Player {

    OnlineUser(StandInServer server, String name) {
        super(server, name);
    }

    @Override
    public String getPlayerListName() {
        return getName();
    }

    @Override
    public void sendMessage(String message) {
        server.print("[" + getName() + "] " + message);
    }

    /**
     * Operators have every permission here and others none; Bukkit also applies permission
     * defaults.
     */
    @Override
    public boolean hasPermission(String permission) {
        return server.isOp(getName());
    }

    @Override
    public Location getLocation() {
        return new Location(server);
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        server.print("[" + getName() + " hears] " + sound);
    }

    @Override
    public void playNote(Location location, Instrument instrument, Note note) {
        server.print("[" + getName() + " hears] " + instrument + " " + note);
    }
}
