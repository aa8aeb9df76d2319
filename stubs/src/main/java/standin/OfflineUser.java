// The stand-in server's OfflinePlayer: a name with its offline-mode UUID. Equal to the online
// form of the same player (by UUID).
package standin;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

class OfflineUser implements OfflinePlayer {

    final StandInServer server;
    private final String name;
    private final UUID uuid;

    OfflineUser(StandInServer server, String name) {
        this.server = server;
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public boolean isOnline() {
        return getPlayer() != null;
    }

    @Override
    public boolean hasPlayedBefore() {
        return server.hasPlayed(name);
    }

    @Override
    public Player getPlayer() {
        return server.getPlayer(name);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof OfflinePlayer && uuid.equals(((OfflinePlayer) other).getUniqueId());
    }

    @Override
    public int hashCode() {
        return uuid.hashCode();
    }
}
