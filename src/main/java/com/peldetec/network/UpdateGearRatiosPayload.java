/*
 * Carries gear-ratio settings and a functions-disabled flag from client to server, and stores them
 * on the engine controller setting item held by the sender. The codec writes the ratios tag and
 * then the two booleans, in record order. On the server, the handler runs its work through
 * enqueueWork and checks that the named hand still holds a setting item. It then clamps every
 * ratio to the configured range, gates the flag on the config, and writes the result back to that
 * stack.
 */
package com.peldetec.network;

import com.peldetec.FixTFMGController;
import com.peldetec.TFMGEngineControllerFixConfig;
import com.peldetec.content.enginecontrollersetting.EngineControllerSettingItem;
import com.peldetec.content.enginecontrollersetting.EngineControllerSettingItemData;
import com.peldetec.content.enginecontrollersetting.GearRatios;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public record UpdateGearRatiosPayload(CompoundTag ratios, boolean functionsDisabled, boolean mainHand) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<UpdateGearRatiosPayload> TYPE = new CustomPacketPayload.Type<>(FixTFMGController.asResource("update_gear_ratios"));
    public static final StreamCodec<RegistryFriendlyByteBuf, UpdateGearRatiosPayload> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.COMPOUND_TAG,
        UpdateGearRatiosPayload::ratios,
        ByteBufCodecs.BOOL,
        UpdateGearRatiosPayload::functionsDisabled,
        ByteBufCodecs.BOOL,
        UpdateGearRatiosPayload::mainHand,
        UpdateGearRatiosPayload::new
    );

    public static void register(PayloadRegistrar registrar) {
        // Registered for client-to-server play traffic only.
        registrar.playToServer(TYPE, STREAM_CODEC, UpdateGearRatiosPayload::handle);
    }

    private static void handle(UpdateGearRatiosPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            Player sender = context.player();
            // Any sender that is not a server player is ignored.
            if (!(sender instanceof ServerPlayer player)) {
                return;
            }
            InteractionHand hand = payload.mainHand() ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
            ItemStack stack = player.getItemInHand(hand);
            // If the chosen hand no longer holds a setting item, the payload is dropped and
            // nothing is written.
            if (!(stack.getItem() instanceof EngineControllerSettingItem)) {
                return;
            }

            GearRatios ratios = clampToConfig(GearRatios.fromItemTag(payload.ratios()));
            // The client's flag is kept only when additional functions are enabled in the config;
            // otherwise false is stored.
            boolean functionsDisabled = TFMGEngineControllerFixConfig.additionalFunctionsEnabled()
                    && payload.functionsDisabled();
            EngineControllerSettingItemData.write(stack, ratios, functionsDisabled);
            player.setItemInHand(hand, stack);
        });
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * The limit is the configured percent over 100; with 250 the forward gears are kept in 0.1 to
     * 2.5 and reverse in -2.5 to -0.1, so a reverse of 0.3 becomes -0.1 and a first gear of 4
     * becomes 2.5.
     */
    private static GearRatios clampToConfig(GearRatios source) {
        float max = TFMGEngineControllerFixConfig.maxRatioPercent() / 100f;
        return new GearRatios(
                clamp(source.reverse(), -max, -0.1f),
                clamp(source.first(), 0.1f, max),
                clamp(source.second(), 0.1f, max),
                clamp(source.third(), 0.1f, max),
                clamp(source.fourth(), 0.1f, max),
                clamp(source.fifth(), 0.1f, max),
                clamp(source.sixth(), 0.1f, max)
        );
    }

    /**
     * When min is above max, as happens for a configured limit under 10 percent, min is returned.
     */
    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
