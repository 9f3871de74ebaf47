// Stand-in for Create's carriage: its train, bogeys and one entity per dimension (Java, so that Kotlin sees its entity as a platform type).
package com.simibubi.create.content.trains.entity;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import com.simibubi.create.foundation.utility.Couple;

import net.minecraft.class_1937;
import net.minecraft.class_5321;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Carriage {
    public Train train;
    public Couple<CarriageBogey> bogeys;
    public int bogeySpacing;
    public Map<ResourceKey<Level>, DimensionalCarriageEntity> entities = new LinkedHashMap<>();

    public Carriage(CarriageBogey first, CarriageBogey second, int bogeySpacing) {
        this.bogeys = Couple.create(first, second);
        this.bogeySpacing = bogeySpacing;
        for (CarriageBogey bogey : bogeys) if (bogey != null) bogey.carriage = this;
    }

    public CarriageContraptionEntity anyAvailableEntity() {
        for (DimensionalCarriageEntity dce : entities.values()) if (dce.entity.get() != null) return dce.entity.get();
        return null;
    }

    public CarriageBogey leadingBogey() {
        return bogeys.getFirst();
    }

    public void forEachPresentEntity(Consumer<CarriageContraptionEntity> callback) {
        for (DimensionalCarriageEntity dce : entities.values()) if (dce.entity.get() != null) callback.accept(dce.entity.get());
    }

    public DimensionalCarriageEntity getDimensionalIfPresent(class_5321<class_1937> dimension) {
        return entities.get(dimension);
    }

    /**
     * Only drops dimensions whose entity has died; Create's version also spawns, positions and
     * discards each dimension's carriage entity.
     */
    public void manageEntities(class_1937 level) {
        entities.values().removeIf(dce -> dce.entity.get() != null && !dce.entity.get().isAlive());
    }

    public class DimensionalCarriageEntity {
        public WeakReference<CarriageContraptionEntity> entity = new WeakReference<>(null);
        public Vec3 positionAnchor = Vec3.ZERO;
        public Couple<Vec3> rotationAnchors = Couple.create(null, null);
    }
}
