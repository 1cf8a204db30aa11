package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;

/** Stand-in for Minecraft's level: the block entities at their positions. */
public class Level {
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public void setBlockEntity(BlockEntity blockEntity) {
        blockEntity.setLevel(this);
        BlockEntity replaced = blockEntities.put(blockEntity.getBlockPos(), blockEntity);
        if (replaced != null) {
            replaced.setRemoved();
        }
    }
}
