/*
 * Maps one single-choice question onto a requery table named "Select_", with its id, position,
 * questionId, label and selected option, a many-to-one link to an Area and a one-to-many list of
 * Options. Every getter and setter goes through the instance's EntityProxy, which reaches the
 * private fields through the Property objects built in the static block and tracks each field's
 * PropertyState. The static block must finish building all attributes before $TYPE, which collects
 * them, and the constructor needs $TYPE to create the proxy.
 */
package de.lanvelix.pp.lebensretter.repository.protocol;

import io.requery.CascadeAction;
import io.requery.Persistable;
import io.requery.ReferentialAction;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.Cardinality;
import io.requery.meta.ListAttributeBuilder;
import io.requery.meta.NumericAttribute;
import io.requery.meta.QueryAttribute;
import io.requery.meta.QueryExpression;
import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.util.List;

/**
 * Implements the domain interface Select, so ProtocolResponseConverter can handle it through
 * Select, plus requery's Persistable marker.
 */
public class SelectEntity implements Select, Persistable {

    /**
     * Read-only one-to-many list whose mapping points at OptionEntity.REF_SELECT, so the options
     * that belong here are decided by the foreign key on the option side.
     */
    public static final Attribute<SelectEntity, List<Option>> REF_OPTIONS;
    /**
     * Raw integer view of the same "refArea" foreign-key column, registered with addExpression
     * rather than addAttribute, so queries can compare area ids without a loaded Area.
     */
    public static final QueryExpression<Integer> REF_AREA_ID;
    public static final QueryAttribute<SelectEntity, Area> REF_AREA;
    public static final NumericAttribute<SelectEntity, Integer> ID;
    public static final NumericAttribute<SelectEntity, Integer> POSITION;
    public static final StringAttribute<SelectEntity, String> QUESTION_ID;
    public static final StringAttribute<SelectEntity, String> LABEL;
    public static final StringAttribute<SelectEntity, String> SELECTED_OPTION;
    /**
     * Built last in the static block from the attributes above; the factory and proxy provider it
     * holds are how requery creates instances and finds their proxy.
     */
    public static final Type<SelectEntity> $TYPE;
    /**
     * One state slot per mapped attribute, read and written only by the proxy through the
     * setPropertyState accessors below.
     */
    private PropertyState $id_state;
    private PropertyState $label_state;
    private PropertyState $position_state;
    private PropertyState $questionId_state;
    private PropertyState $refArea_state;
    private PropertyState $refOptions_state;
    private PropertyState $selectedOption_state;
    /**
     * Backing values for the attributes; the public accessors never read them directly but always
     * go through $proxy, which reaches them via the Property objects.
     */
    private int id;
    private String label;
    private int position;
    private String questionId;
    private Area refArea;
    private List<Option> refOptions;
    private String selectedOption;
    /**
     * One proxy per instance, created in the constructor and excluded from Java serialization by
     * transient.
     */
    private final transient EntityProxy<SelectEntity> $proxy;

    /**
     * There is no setter because REF_OPTIONS is built read-only.
     */
    public List<Option> getRefOptions() {
        return $proxy.get(REF_OPTIONS);
    }

    public Area getRefArea() {
        return $proxy.get(REF_AREA);
    }

    public void setRefArea(Area refArea) {
        $proxy.set(REF_AREA, refArea);
    }

    /**
     * ID is a generated, read-only key, so the class offers no setter; intValue unboxes the
     * Integer the proxy returns.
     */
    public int getId() {
        return $proxy.get(ID).intValue();
    }

    public int getPosition() {
        return $proxy.get(POSITION).intValue();
    }

    public void setPosition(int position) {
        $proxy.set(POSITION, position);
    }

    public String getQuestionId() {
        return $proxy.get(QUESTION_ID);
    }

    /**
     * ProtocolResponseConverter parses this value with UUID.fromString whenever the question has
     * an answer, so it must then hold a UUID string.
     */
    public void setQuestionId(String questionId) {
        $proxy.set(QUESTION_ID, questionId);
    }

    public String getLabel() {
        return $proxy.get(LABEL);
    }

    public void setLabel(String label) {
        $proxy.set(LABEL, label);
    }

    public String getSelectedOption() {
        return $proxy.get(SELECTED_OPTION);
    }

    /**
     * ProtocolResponseConverter treats null or an empty string as unanswered and otherwise parses
     * the value as a UUID option id.
     */
    public void setSelectedOption(String selectedOption) {
        $proxy.set(SELECTED_OPTION, selectedOption);
    }

    /**
     * Equality and hashCode both delegate to the proxy, so they stay consistent with each other.
     */
    public boolean equals(Object obj) {
        return (obj instanceof SelectEntity) && ((SelectEntity) obj).$proxy.equals($proxy);
    }

    public int hashCode() {
        return $proxy.hashCode();
    }

    public String toString() {
        return $proxy.toString();
    }

    static {
        // The element class Option is passed separately because List.class alone cannot carry the
        // element type at runtime; cascade SAVE means saving this entity also saves its options.
        REF_OPTIONS = new ListAttributeBuilder<SelectEntity, Option>("refOptions", List.class,
                                                                     Option.class).setProperty(new Property<SelectEntity, List<Option>>() {
            @Override
            public List<Option> get(SelectEntity selectEntity) {
                return selectEntity.refOptions;
            }

            @Override
            public void set(SelectEntity selectEntity, List<Option> value) {
                selectEntity.refOptions = value;
            }
        }).setPropertyName("getRefOptions").setPropertyState(new Property<SelectEntity, PropertyState>() {
            @Override
            public PropertyState get(SelectEntity selectEntity) {
                return selectEntity.$refOptions_state;
            }

            @Override
            public void set(SelectEntity selectEntity, PropertyState value) {
                selectEntity.$refOptions_state = value;
            }
        }).setGenerated(false).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false).setCascadeAction(
                CascadeAction.SAVE).setCardinality(Cardinality.ONE_TO_MANY).setMappedAttribute(
                new Supplier<Attribute>() {
                    @Override
                    public Attribute get() {
                        // The Supplier defers reading OptionEntity's static field until requery
                        // asks for it, so the mapping does not depend on which entity class
                        // finishes static initialization first.
                        return OptionEntity.REF_SELECT;
                    }
                }).build();
        // Shares the column name "refArea" and the target AreaEntity.ID with REF_AREA; CASCADE on
        // delete and update means removing or rekeying an area row removes or updates its selects
        // in the database.
        REF_AREA_ID = new AttributeBuilder<SelectEntity, Integer>("refArea", int.class).setGenerated(false).setReadOnly(
                false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(
                AreaEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return AreaEntity.ID;
            }
        }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(
                CascadeAction.SAVE).setMappedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return AreaEntity.REF_SELECT;
            }
        }).build();
        // Object-valued side of the area foreign key, marked MANY_TO_ONE and mapped by
        // AreaEntity.REF_SELECT, so many selects can point at one area.
        REF_AREA = new AttributeBuilder<SelectEntity, Area>("refArea", Area.class).setProperty(new Property<SelectEntity, Area>() {
            @Override
            public Area get(SelectEntity selectEntity) {
                return selectEntity.refArea;
            }

            @Override
            public void set(SelectEntity selectEntity, Area value) {
                selectEntity.refArea = value;
            }
        }).setPropertyName("getRefArea").setPropertyState(new Property<SelectEntity, PropertyState>() {
            @Override
            public PropertyState get(SelectEntity selectEntity) {
                return selectEntity.$refArea_state;
            }

            @Override
            public void set(SelectEntity selectEntity, PropertyState value) {
                selectEntity.$refArea_state = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(
                true).setReferencedClass(AreaEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return AreaEntity.ID;
            }
        }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(
                CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE).setMappedAttribute(new Supplier<Attribute>
                                                                                                       () {
            @Override
            public Attribute get() {
                return AreaEntity.REF_SELECT;
            }
        }).build();
        // IntProperty adds primitive getInt and setInt alongside the boxed get and set, letting
        // the proxy move the int without boxing; buildNumeric yields the NumericAttribute type of
        // ID.
        ID = new AttributeBuilder<SelectEntity, Integer>("id", int.class).setProperty(new IntProperty<SelectEntity>() {
            @Override
            public Integer get(SelectEntity selectEntity) {
                return selectEntity.id;
            }

            @Override
            public void set(SelectEntity selectEntity, Integer value) {
                // Unboxing here means a null value throws NullPointerException, matching the
                // attribute being declared non-nullable.
                selectEntity.id = value;
            }

            @Override
            public int getInt(SelectEntity selectEntity) {
                return selectEntity.id;
            }

            @Override
            public void setInt(SelectEntity selectEntity, int value) {
                selectEntity.id = value;
            }
        }).setPropertyName("getId").setPropertyState(new Property<SelectEntity, PropertyState>() {
            @Override
            public PropertyState get(SelectEntity selectEntity) {
                return selectEntity.$id_state;
            }

            @Override
            public void set(SelectEntity selectEntity, PropertyState value) {
                selectEntity.$id_state = value;
            }
        }).setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(false).setUnique(
                false).buildNumeric();
        // Declared non-nullable because the backing field is a primitive int.
        POSITION = new AttributeBuilder<SelectEntity, Integer>("position", int.class).setProperty(new IntProperty<SelectEntity>() {
            @Override
            public Integer get(SelectEntity selectEntity) {
                return selectEntity.position;
            }

            @Override
            public void set(SelectEntity selectEntity, Integer value) {
                selectEntity.position = value;
            }

            @Override
            public int getInt(SelectEntity selectEntity) {
                return selectEntity.position;
            }

            @Override
            public void setInt(SelectEntity selectEntity, int value) {
                selectEntity.position = value;
            }
        }).setPropertyName("getPosition").setPropertyState(new Property<SelectEntity, PropertyState>() {
            @Override
            public PropertyState get(SelectEntity selectEntity) {
                return selectEntity.$position_state;
            }

            @Override
            public void set(SelectEntity selectEntity, PropertyState value) {
                selectEntity.$position_state = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).buildNumeric();
        // buildString yields a StringAttribute, which offers string-specific query operations on
        // this column.
        QUESTION_ID = new AttributeBuilder<SelectEntity, String>("questionId", String.class).setProperty(new Property<SelectEntity, String>() {
            @Override
            public String get(SelectEntity selectEntity) {
                return selectEntity.questionId;
            }

            @Override
            public void set(SelectEntity selectEntity, String value) {
                selectEntity.questionId = value;
            }
        }).setPropertyName("getQuestionId").setPropertyState(new Property<SelectEntity, PropertyState>() {
            @Override
            public PropertyState get(SelectEntity selectEntity) {
                return selectEntity.$questionId_state;
            }

            @Override
            public void set(SelectEntity selectEntity, PropertyState value) {
                selectEntity.$questionId_state = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
        LABEL = new AttributeBuilder<SelectEntity, String>("label", String.class).setProperty(new Property<SelectEntity, String>() {
            @Override
            public String get(SelectEntity selectEntity) {
                return selectEntity.label;
            }

            @Override
            public void set(SelectEntity selectEntity, String value) {
                selectEntity.label = value;
            }
        }).setPropertyName("getLabel").setPropertyState(new Property<SelectEntity, PropertyState>() {
            @Override
            public PropertyState get(SelectEntity selectEntity) {
                return selectEntity.$label_state;
            }

            @Override
            public void set(SelectEntity selectEntity, PropertyState value) {
                selectEntity.$label_state = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
        // Stores the chosen option id as text rather than as a reference to an Option row.
        SELECTED_OPTION = new AttributeBuilder<SelectEntity, String>("selectedOption", String.class).setProperty(
                new Property<SelectEntity, String>() {
                    @Override
                    public String get(SelectEntity selectEntity) {
                        return selectEntity.selectedOption;
                    }

                    @Override
                    public void set(SelectEntity selectEntity, String value) {
                        selectEntity.selectedOption = value;
                    }
                }).setPropertyName("getSelectedOption").setPropertyState(new Property<SelectEntity, PropertyState>() {
            @Override
            public PropertyState get(SelectEntity selectEntity) {
                return selectEntity.$selectedOption_state;
            }

            @Override
            public void set(SelectEntity selectEntity, PropertyState value) {
                selectEntity.$selectedOption_state = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
        // Attribute order in addAttribute does not follow field order; REF_AREA_ID is added as an
        // expression only, so it is queryable but has no backing field or property state.
        $TYPE = new TypeBuilder<SelectEntity>(SelectEntity.class, "Select_").setBaseType(
                Select.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(
                false).setFactory(new Supplier<SelectEntity>() {
            @Override
            public SelectEntity get() {
                // Factory used by requery to materialize rows; it calls the public constructor, so
                // every loaded instance also gets its own proxy.
                return new SelectEntity();
            }
        }).setProxyProvider(new Function<SelectEntity, EntityProxy<SelectEntity>>() {
            @Override
            public EntityProxy<SelectEntity> apply(SelectEntity entity) {
                // Hands requery the proxy that already belongs to the entity instead of creating a
                // second one.
                return entity.$proxy;
            }
        }).addAttribute(POSITION).addAttribute(REF_AREA).addAttribute(REF_OPTIONS).addAttribute(
                QUESTION_ID).addAttribute(LABEL).addAttribute(ID).addAttribute(SELECTED_OPTION).addExpression(
                REF_AREA_ID).build();
    }

    /**
     * Safe to read $TYPE here because class initialization, including the whole static block,
     * completes before any instance can be constructed.
     */
    public SelectEntity() {
        $proxy = new EntityProxy<SelectEntity>(this, $TYPE);
    }
}
