/*
 * Maps an assignment request to a requery-persisted record with an integer key and two nullable
 * text columns, caseId and linearDistanceInMeters. Static attribute objects describe each column
 * and give requery direct access to the backing field and to a per-field PropertyState slot. $TYPE
 * bundles these attributes with a factory and a proxy lookup. Every public getter and setter goes
 * through the per-instance EntityProxy instead of touching the fields, and equality, hashing and
 * the text form are delegated to that same proxy.
 */
package de.lanvelix.pp.lebensretter.repository.assignment_request;

import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.NumericAttribute;
import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

public class AssignmentRequestEntity implements AssignmentRequest, Persistable {

    /**
     * Backing fields are read and written directly only by the property accessors inside the
     * attribute definitions below. Other code reaches them through the proxy-backed getters and
     * setters.
     */
    private int id;

    private String caseId;

    private String linearDistanceInMeters;

    /**
     * Slots where requery records each field's PropertyState, such as whether the value was loaded
     * or modified. Each slot is reached only through the matching attribute's setPropertyState
     * accessor.
     */
    private PropertyState $caseId_state;

    private PropertyState $id_state;

    private PropertyState $linearDistanceInMeters_state;

    /**
     * One proxy per instance, built from $TYPE. It is transient, so it is left out of Java
     * serialization. Static initialisation finishes before any constructor runs, so $TYPE is
     * already set when this initializer executes.
     */
    private final transient EntityProxy<AssignmentRequestEntity> $proxy =
            new EntityProxy<>(this, AssignmentRequestEntity.$TYPE);

    /**
     * Primary-key attribute, flagged as generated, read-only and non-nullable, which is why the
     * class offers getId but no setter. The IntProperty supplies boxed get/set and primitive
     * getInt/setInt variants, and all four read or write the same int field.
     */
    public static final NumericAttribute<AssignmentRequestEntity, Integer> ID =
            new AttributeBuilder<AssignmentRequestEntity, Integer>("id", int.class)
                    .setProperty(new IntProperty<AssignmentRequestEntity>() {
                        @Override
                        public Integer get(AssignmentRequestEntity entity) {
                            return entity.id;
                        }

                        @Override
                        public void set(AssignmentRequestEntity entity, Integer value) {
                            entity.id = value;
                        }

                        @Override
                        public int getInt(AssignmentRequestEntity entity) {
                            return entity.id;
                        }

                        @Override
                        public void setInt(AssignmentRequestEntity entity, int value) {
                            entity.id = value;
                        }
                    })
                    .setPropertyName("getId")
                    .setPropertyState(new Property<AssignmentRequestEntity, PropertyState>() {
                        @Override
                        public PropertyState get(AssignmentRequestEntity entity) {
                            return entity.$id_state;
                        }

                        @Override
                        public void set(AssignmentRequestEntity entity, PropertyState state) {
                            entity.$id_state = state;
                        }
                    })
                    .setKey(true)
                    .setGenerated(true)
                    .setReadOnly(true)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .buildNumeric();
    /**
     * Nullable, non-unique text column. Unlike ID, it is writable, which matches the public
     * setCaseId.
     */
    public static final StringAttribute<AssignmentRequestEntity, String> CASE_ID =
            new AttributeBuilder<AssignmentRequestEntity, String>("caseId", String.class)
                    .setProperty(new Property<AssignmentRequestEntity, String>() {
                        @Override
                        public String get(AssignmentRequestEntity entity) {
                            return entity.caseId;
                        }

                        @Override
                        public void set(AssignmentRequestEntity entity, String value) {
                            entity.caseId = value;
                        }
                    })
                    .setPropertyName("getCaseId")
                    .setPropertyState(new Property<AssignmentRequestEntity, PropertyState>() {
                        @Override
                        public PropertyState get(AssignmentRequestEntity entity) {
                            return entity.$caseId_state;
                        }

                        @Override
                        public void set(AssignmentRequestEntity entity, PropertyState state) {
                            entity.$caseId_state = state;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .buildString();
    /**
     * Same shape as CASE_ID. The distance is held as a String, so no numeric conversion happens
     * anywhere in this class.
     */
    public static final StringAttribute<AssignmentRequestEntity, String> LINEAR_DISTANCE_IN_METERS =
            new AttributeBuilder<AssignmentRequestEntity, String>("linearDistanceInMeters", String.class)
                    .setProperty(new Property<AssignmentRequestEntity, String>() {
                        @Override
                        public String get(AssignmentRequestEntity entity) {
                            return entity.linearDistanceInMeters;
                        }

                        @Override
                        public void set(AssignmentRequestEntity entity, String value) {
                            entity.linearDistanceInMeters = value;
                        }
                    })
                    .setPropertyName("getLinearDistanceInMeters")
                    .setPropertyState(new Property<AssignmentRequestEntity, PropertyState>() {
                        @Override
                        public PropertyState get(AssignmentRequestEntity entity) {
                            return entity.$linearDistanceInMeters_state;
                        }

                        @Override
                        public void set(AssignmentRequestEntity entity, PropertyState state) {
                            entity.$linearDistanceInMeters_state = state;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .buildString();

    @Override
    public int getId() {
        // Reads through the proxy rather than the field, then unboxes the returned Integer to the
        // interface's int.
        return $proxy.get(ID).intValue();
    }

    @Override
    public String getCaseId() {
        return $proxy.get(CASE_ID);
    }

    public void setCaseId(String caseId) {
        // Writing through the proxy instead of assigning the field lets requery see the change and
        // update the CASE_ID property state.
        $proxy.set(CASE_ID, caseId);
    }

    @Override
    public String getLinearDistanceInMeters() {
        return $proxy.get(LINEAR_DISTANCE_IN_METERS);
    }

    public void setLinearDistanceInMeters(String linearDistanceInMeters) {
        // Same proxy route as setCaseId, so requery also tracks changes to the distance value.
        $proxy.set(LINEAR_DISTANCE_IN_METERS, linearDistanceInMeters);
    }

    @Override
    public boolean equals(Object obj) {
        // Two entities are equal only when their proxies compare equal. Any other type yields
        // false, and so does null, because instanceof is false for null.
        if (obj instanceof AssignmentRequestEntity) {
            AssignmentRequestEntity other = (AssignmentRequestEntity) obj;
            EntityProxy<AssignmentRequestEntity> proxy = this.$proxy;
            return other.$proxy.equals(proxy);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes via the proxy so that it stays consistent with equals.
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        return $proxy.toString();
    }

    /**
     * Must stay below the three attributes: static fields initialise in textual order, so moving
     * $TYPE above them would pass null to addAttribute. The type is named AssignmentRequest and is
     * registered with that interface as its base type.
     */
    public static final Type<AssignmentRequestEntity> $TYPE =
            new TypeBuilder<>(AssignmentRequestEntity.class, "AssignmentRequest")
                    .setBaseType(AssignmentRequest.class)
                    .setCacheable(true)
                    .setImmutable(false)
                    .setReadOnly(false)
                    .setStateless(false)
                    .setView(false)
                    .setFactory(new Supplier<AssignmentRequestEntity>() {
                        @Override
                        public AssignmentRequestEntity get() {
                            return new AssignmentRequestEntity();
                        }
                    })
                    .setProxyProvider(new Function<AssignmentRequestEntity, EntityProxy<AssignmentRequestEntity>>() {
                        @Override
                        public EntityProxy<AssignmentRequestEntity> apply(AssignmentRequestEntity entity) {
                            return entity.$proxy;
                        }
                    })
                    .addAttribute(CASE_ID)
                    .addAttribute(ID)
                    .addAttribute(LINEAR_DISTANCE_IN_METERS).build();

}
