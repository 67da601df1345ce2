/*
 * Carries up to five heroes side by side, each in a numbered slot that holds a name, a
 * selected-nodes string, a node count, attack, defense, health and power values and a boolean
 * limit flag. Lombok's @Data generates getters, per-field setters, equals, hashCode and toString
 * over all these fields, and the field-level @Getter annotations yield the same getters. Each
 * setHeroN method fills every field of slot N in one call and touches no other slot. A slot that
 * is never filled keeps Java defaults: null strings, zero numbers and false flags.
 */
package com.elveto.empiresandpuzzles.toolbox.helpers.models;

import lombok.Data;
import lombok.Getter;

@SuppressWarnings("unused")
@Data
public class ComparisonObject {
	/**
	 * The suffix 1 to 5 on each field group is the slot number, and fields with the same suffix
	 * describe the same hero.
	 */
	@Getter
	private String heroname1;
	@Getter
	private String heroname2;
	@Getter
	private String heroname3;
	@Getter
	private String heroname4;
	@Getter
	private String heroname5;
	@Getter
	private String selectedNodes1;
	@Getter
	private String selectedNodes2;
	@Getter
	private String selectedNodes3;
	@Getter
	private String selectedNodes4;
	@Getter
	private String selectedNodes5;

	/**
	 * The count is stored apart from the selectedNodes string, and nothing here checks that the
	 * two agree.
	 */
	@Getter
	private int nodesCount1;
	@Getter
	private int nodesCount2;
	@Getter
	private int nodesCount3;
	@Getter
	private int nodesCount4;
	@Getter
	private int nodesCount5;

	@Getter
	private int newAttack1;
	@Getter
	private int newDefense1;
	@Getter
	private int newHealth1;
	@Getter
	private int newPower1;

	@Getter
	private int newAttack2;
	@Getter
	private int newDefense2;
	@Getter
	private int newHealth2;
	@Getter
	private int newPower2;

	@Getter
	private int newAttack3;
	@Getter
	private int newDefense3;
	@Getter
	private int newHealth3;
	@Getter
	private int newPower3;

	@Getter
	private int newAttack4;
	@Getter
	private int newDefense4;
	@Getter
	private int newHealth4;
	@Getter
	private int newPower4;

	@Getter
	private int newAttack5;
	@Getter
	private int newDefense5;
	@Getter
	private int newHealth5;
	@Getter
	private int newPower5;

	/**
	 * Stored exactly as passed to setHeroN or its generated setter, with no link to the stat
	 * fields.
	 */
	@Getter
	private boolean limit1;
	@Getter
	private boolean limit2;
	@Getter
	private boolean limit3;
	@Getter
	private boolean limit4;
	@Getter
	private boolean limit5;

	/**
	 * The arguments map in order to name, nodes, count, attack, defense, health, power and limit,
	 * so swapping two int arguments silently stores a value in the wrong stat.
	 */
	public void setHero1(final String name, final String nodes, final int nodescount, final int atk, final int def,
			final int hp, final int power, final boolean limit) {
		this.heroname1 = name;
		this.selectedNodes1 = nodes;
		this.nodesCount1 = nodescount;
		this.newAttack1 = atk;
		this.newDefense1 = def;
		this.newHealth1 = hp;
		this.newPower1 = power;
		this.limit1 = limit;
	}

	/**
	 * The five setHeroN methods differ only in their suffix, so a field added to one slot must be
	 * added to all five.
	 */
	public void setHero2(final String name, final String nodes, final int nodescount, final int atk, final int def,
			final int hp, final int power, final boolean limit) {
		this.heroname2 = name;
		this.selectedNodes2 = nodes;
		this.nodesCount2 = nodescount;
		this.newAttack2 = atk;
		this.newDefense2 = def;
		this.newHealth2 = hp;
		this.newPower2 = power;
		this.limit2 = limit;
	}

	public void setHero3(final String name, final String nodes, final int nodescount, final int atk, final int def,
			final int hp, final int power, final boolean limit) {
		this.heroname3 = name;
		this.selectedNodes3 = nodes;
		this.nodesCount3 = nodescount;
		this.newAttack3 = atk;
		this.newDefense3 = def;
		this.newHealth3 = hp;
		this.newPower3 = power;
		this.limit3 = limit;
	}

	public void setHero4(final String name, final String nodes, final int nodescount, final int atk, final int def,
			final int hp, final int power, final boolean limit) {
		this.heroname4 = name;
		this.selectedNodes4 = nodes;
		this.nodesCount4 = nodescount;
		this.newAttack4 = atk;
		this.newDefense4 = def;
		this.newHealth4 = hp;
		this.newPower4 = power;
		this.limit4 = limit;
	}

	public void setHero5(final String name, final String nodes, final int nodescount, final int atk, final int def,
			final int hp, final int power, final boolean limit) {
		this.heroname5 = name;
		this.selectedNodes5 = nodes;
		this.nodesCount5 = nodescount;
		this.newAttack5 = atk;
		this.newDefense5 = def;
		this.newHealth5 = hp;
		this.newPower5 = power;
		this.limit5 = limit;
	}

}
