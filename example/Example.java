// The host's part: the Crime relic worn while a zombie, a fall and the player deal hits.
import com.ts.somerelics.*;
import com.ts.somerelics.core.*;
import com.ts.somerelics.item.*;
import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.neoforged.fml.*;
import top.theillusivec4.curios.api.*;

public class Example {
    public static void main(String[] args) throws Exception {
        // ModItems entries can only be fetched after their register is hooked, so the mod is
        // loaded before any get() below.
        ModLoader.load(Somerelics.class);
        Level level = new Level();
        DamageSources sources = level.damageSources();
        Player player = new Player(level);
        Zombie zombie = new Zombie(level);
        // With the zombie one block along x, hurt() gets a knockback direction: the player is
        // pushed toward negative x at 0.4.
        zombie.setPos(1, 0, 0);
        ItemStack crime = new ItemStack(ModItems.CRIME.get());
        // Equips into the first empty curio slot whose item accepts it.
        CuriosApi.getCuriosInventory(player).orElseThrow().equip(crime);
        System.out.printf("Crime worn, vulnerability %.2f%n", ModItems.CRIME.get().getStatValue(crime, CrimeItem.cholera, CrimeItem.vulnerability));
        player.hurt(sources.source(DamageTypes.MOB_ATTACK, zombie), 4);
        print("the zombie hits the player for 4", player);
        // hurt() sets invulnerableTime to 10 and each tick lowers it by one, so ten ticks are
        // needed or the fall below would be ignored; Curios ticks the worn relic too.
        for (int i = 0; i < 10; i++) level.tick();
        // A fall has no source entity, so hurt() applies no knockback.
        player.hurt(sources.source(DamageTypes.FALL, null), 2);
        print("the player falls for 2", player);
        zombie.hurt(sources.source(DamageTypes.PLAYER_ATTACK, player), 6);
        print("the player hits the zombie for 6", zombie);
        System.out.println("recorded damage types: " + CrimeItem.getRecordedTypes(crime));
        List<Component> tooltip = new ArrayList<>();
        crime.getItem().appendHoverText(crime, Item.TooltipContext.EMPTY, tooltip, TooltipFlag.NORMAL);
        // get(0) throws if appendHoverText added no line.
        System.out.println("tooltip: " + tooltip.get(0).getString());
    }

    private static void print(String what, LivingEntity entity) {
        System.out.printf("%s: health %.2f / %.2f%n", what, entity.getHealth(), entity.getMaxHealth());
    }
}
