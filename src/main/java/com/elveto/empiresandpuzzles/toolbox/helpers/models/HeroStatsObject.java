/*
 * Plain data holder for a hero's stat bonuses, emblem count and total attack, defense and health
 * limits, all starting at zero; Lombok's @Data generates the accessors, equals, hashCode and
 * toString.
 */
package com.elveto.empiresandpuzzles.toolbox.helpers.models;

import lombok.Data;

@Data
public class HeroStatsObject {
    // stats bonus
    public int bonusAttack = 0;
    public int bonusDefense = 0;
    public int bonusHealth = 0;
    public int bonusCritical = 0;
    public int bonusClass = 0;
    public int bonusHealing = 0;
    public int bonusMana = 0;
    // emblem count
    public int emblemCount = 0;
    // limits
    public int totalAttackLimit = 0;
    public int totalDefenseLimit = 0;
    public int totalHealthLimit = 0;
}
