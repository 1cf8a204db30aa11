/*
 * Declares a setter and getter pair for a stored BlockPos.
 */
package com.peldetec.api;

import net.minecraft.core.BlockPos;

public interface BoundControllerAccess {
    void peldetec$setBoundControllerPos(BlockPos pos);

    BlockPos peldetec$getBoundControllerPos();
}
