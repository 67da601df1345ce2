/*
 * A serializable record of one hero: two identifiers, descriptive text, stats, ten ratings whose
 * names end in 7DD, and three media strings. An instance is filled either by the no-argument
 * constructor followed by setters, or by the all-fields constructor in a single call. newInstance
 * copies every field except identifer into a fresh object. Stars and speed are held as nullable
 * Integer objects but read back as primitive int, so their getters need a value to have been set
 * first. Most stats are kept as plain strings and are never parsed or checked here.
 */
package com.elveto.empiresandpuzzles.toolbox.database.models;

import java.io.Serializable;

public class Hero implements Serializable {

	/**
	 * Separate from id: this Long is set only through the constructor or setIdentifer, and
	 * newInstance does not copy it, so a copy carries null here.
	 */
	private Long identifer;

	/**
	 * Primitive int, so it reads 0 until set, never null, and newInstance copies it.
	 */
	private int id;

	private String name;
	private String nameOrigin;
	private String origin;
	private String element;
	/**
	 * Boxed so it can hold null; the all-fields constructor or setStars(Integer) can store null,
	 * which getStars cannot unbox.
	 */
	private Integer stars;
	private String className;
	private String family;

	/**
	 * These stats are stored as text, so any number format or empty value passes through
	 * unchanged; only speed among them is numeric.
	 */
	private String teamCost;
	private String power;
	/**
	 * Boxed like stars, with the same risk of null when read through getSpeed.
	 */
	private Integer speed;
	private String attack;
	private String defense;
	private String health;
	private String resist;
	private String color;
	private String ssDescription;

	/**
	 * The ten 7DD strings are only stored and returned; nothing in this class reads or combines
	 * them.
	 */
	private String titan7DD;
	private String offense7DD;
	private String defense7DD;
	private String overall7DD;
	private String rush7DD;
	private String buff7DD;
	private String bloody7DD;
	private String tank7DD;
	private String flank7DD;
	private String wing7DD;

	private String image;
	private String blurImage;
	private String videoLink;

	/**
	 * The serialized form carries this fixed value, and deserialization checks it, so streams
	 * written by the same declared version keep loading after field edits.
	 */
	private static final long serialVersionUID = 6613750080378731935L;

	/**
	 * Leaves every reference field null and id at 0, so getSpeed and getStars throw a
	 * NullPointerException until their setters run.
	 */
	public Hero() {
		super();
	}

	public String getAttack() {
		return this.attack;
	}

	public String getBloody7DD() {
		return this.bloody7DD;
	}

	public String getBlurImage() {
		return this.blurImage;
	}

	public String getBuff7DD() {
		return this.buff7DD;
	}

	public String getClassName() {
		return this.className;
	}

	public String getColor() {
		return this.color;
	}

	public String getDefense() {
		return this.defense;
	}

	public String getDefense7DD() {
		return this.defense7DD;
	}

	public String getElement() {
		return this.element;
	}

	public String getFamily() {
		return this.family;
	}

	public String getFlank7DD() {
		return this.flank7DD;
	}

	public String getHealth() {
		return this.health;
	}

	public int getId() {
		return this.id;
	}

	public Long getIdentifer() {
		return this.identifer;
	}

	public String getImage() {
		return this.image;
	}

	public String getName() {
		return this.name;
	}

	public String getNameOrigin() {
		return this.nameOrigin;
	}

	public String getOffense7DD() {
		return this.offense7DD;
	}

	public String getOrigin() {
		return this.origin;
	}

	public String getOverall7DD() {
		return this.overall7DD;
	}

	public String getPower() {
		return this.power;
	}

	public String getResist() {
		return this.resist;
	}

	public String getRush7DD() {
		return this.rush7DD;
	}

	/**
	 * Unboxes the stored Integer. For example, new Hero().getSpeed() throws a NullPointerException
	 * because speed is still null.
	 */
	public int getSpeed() {
		return this.speed.intValue();
	}

	public String getSsDescription() {
		return this.ssDescription;
	}

	/**
	 * Same unboxing as getSpeed: it returns 5 after setStars(5) and throws if stars is null.
	 */
	public int getStars() {
		return this.stars.intValue();
	}

	public String getTank7DD() {
		return this.tank7DD;
	}

	public String getTeamCost() {
		return this.teamCost;
	}

	public String getTitan7DD() {
		return this.titan7DD;
	}

	public String getVideoLink() {
		return this.videoLink;
	}

	public String getWing7DD() {
		return this.wing7DD;
	}

	/**
	 * Builds a field-by-field copy that shares the same string and Integer references. Because
	 * identifer is skipped, the copy keeps id but has a null identifer, so two objects can share
	 * an id while differing in identifer.
	 */
	public Hero newInstance() {
		final Hero hero = new Hero();

		hero.id = this.id;

		hero.name = this.name;
		hero.nameOrigin = this.nameOrigin;
		hero.origin = this.origin;
		hero.element = this.element;
		hero.stars = this.stars;
		hero.className = this.className;
		hero.family = this.family;

		hero.teamCost = this.teamCost;
		hero.power = this.power;
		hero.speed = this.speed;
		hero.attack = this.attack;
		hero.defense = this.defense;
		hero.health = this.health;
		hero.resist = this.resist;
		hero.color = this.color;
		hero.ssDescription = this.ssDescription;

		hero.titan7DD = this.titan7DD;
		hero.offense7DD = this.offense7DD;
		hero.defense7DD = this.defense7DD;
		hero.overall7DD = this.overall7DD;
		hero.rush7DD = this.rush7DD;
		hero.buff7DD = this.buff7DD;
		hero.bloody7DD = this.bloody7DD;
		hero.tank7DD = this.tank7DD;
		hero.flank7DD = this.flank7DD;
		hero.wing7DD = this.wing7DD;

		hero.image = this.image;
		hero.blurImage = this.blurImage;
		hero.videoLink = this.videoLink;

		return hero;
	}

	public void setAttack(final String attack) {
		this.attack = attack;
	}

	public void setBloody7DD(final String bloody7DD) {
		this.bloody7DD = bloody7DD;
	}

	public void setBlurImage(final String blurImage) {
		this.blurImage = blurImage;
	}

	public void setBuff7DD(final String buff7DD) {
		this.buff7DD = buff7DD;
	}

	public void setClassName(final String className) {
		this.className = className;
	}

	public void setColor(final String color) {
		this.color = color;
	}

	public void setDefense(final String defense) {
		this.defense = defense;
	}

	public void setDefense7DD(final String defense7DD) {
		this.defense7DD = defense7DD;
	}

	public void setElement(final String element) {
		this.element = element;
	}

	public void setFamily(final String family) {
		this.family = family;
	}

	public void setFlank7DD(final String flank7DD) {
		this.flank7DD = flank7DD;
	}

	public void setHealth(final String health) {
		this.health = health;
	}

	public void setId(final int id) {
		this.id = id;
	}

	public void setIdentifer(final Long identifer) {
		this.identifer = identifer;
	}

	public void setImage(final String image) {
		this.image = image;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public void setNameOrigin(final String nameOrigin) {
		this.nameOrigin = nameOrigin;
	}

	public void setOffense7DD(final String offense7DD) {
		this.offense7DD = offense7DD;
	}

	public void setOrigin(final String origin) {
		this.origin = origin;
	}

	public void setOverall7DD(final String overall7DD) {
		this.overall7DD = overall7DD;
	}

	public void setPower(final String power) {
		this.power = power;
	}

	public void setResist(final String resist) {
		this.resist = resist;
	}

	public void setRush7DD(final String rush7DD) {
		this.rush7DD = rush7DD;
	}

	/**
	 * Autoboxes the int, so a value stored through this overload is never null. A call with a null
	 * literal resolves to the Integer overload further down instead.
	 */
	public void setSpeed(final int speed) {
		this.speed = speed;
	}

	public void setSsDescription(final String ssDescription) {
		this.ssDescription = ssDescription;
	}

	/**
	 * Autoboxes like setSpeed(int). A literal null argument selects setStars(Integer).
	 */
	public void setStars(final int stars) {
		this.stars = stars;
	}

	public void setTank7DD(final String tank7DD) {
		this.tank7DD = tank7DD;
	}

	public void setTeamCost(final String teamCost) {
		this.teamCost = teamCost;
	}

	public void setTitan7DD(final String titan7DD) {
		this.titan7DD = titan7DD;
	}

	public void setVideoLink(final String videoLink) {
		this.videoLink = videoLink;
	}

	public void setWing7DD(final String wing7DD) {
		this.wing7DD = wing7DD;
	}

	/**
	 * Arguments are positional across 31 parameters, so swapping two string arguments compiles
	 * silently. The lowercase "dd" parameters map to the matching 7DD fields. Because stars and
	 * speed are Integer here, null is accepted and only fails later, in the getters.
	 */
	public Hero(final Long identifer, final int id, final String name, final String nameOrigin, final String origin, final String element, final Integer stars, final String className, final String family,
			final String teamCost, final String power, final Integer speed, final String attack, final String defense, final String health, final String resist, final String color, final String ssDescription,
			final String titan7dd, final String offense7dd, final String defense7dd, final String overall7dd, final String rush7dd, final String buff7dd, final String bloody7dd, final String tank7dd, final String flank7dd,
			final String wing7dd, final String image, final String blurImage, final String videoLink) {
		super();
		this.identifer = identifer;
		this.id = id;
		this.name = name;
		this.nameOrigin = nameOrigin;
		this.origin = origin;
		this.element = element;
		this.stars = stars;
		this.className = className;
		this.family = family;
		this.teamCost = teamCost;
		this.power = power;
		this.speed = speed;
		this.attack = attack;
		this.defense = defense;
		this.health = health;
		this.resist = resist;
		this.color = color;
		this.ssDescription = ssDescription;
		this.titan7DD = titan7dd;
		this.offense7DD = offense7dd;
		this.defense7DD = defense7dd;
		this.overall7DD = overall7dd;
		this.rush7DD = rush7dd;
		this.buff7DD = buff7dd;
		this.bloody7DD = bloody7dd;
		this.tank7DD = tank7dd;
		this.flank7DD = flank7dd;
		this.wing7DD = wing7dd;
		this.image = image;
		this.blurImage = blurImage;
		this.videoLink = videoLink;
	}

	/**
	 * Accepts null, unlike the int overload; after setSpeed((Integer) null), getSpeed throws.
	 */
	public void setSpeed(final Integer speed) {
		this.speed = speed;
	}

	/**
	 * Accepts null for stars, after which getStars throws when it unboxes.
	 */
	public void setStars(final Integer stars) {
		this.stars = stars;
	}

}
