package de.lanvelix.pp.lebensretter.repository.credentials;

import de.lanvelix.pp.lebensretter.repository.converter.DateTimeConverter;

import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.QueryAttribute;
import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import org.joda.time.DateTime;

/**
 * Credentials record persisted through requery. Every getter and setter goes through $proxy so
 * requery can track which attributes are loaded or modified. The attribute constants reach the raw
 * fields directly.
 */
public class CredentialsEntity implements Credentials, Persistable {

    /**
     * This is built in the field initializer from $TYPE. $TYPE is already set by then because
     * class initialization finishes before the factory creates an instance. Being transient keeps
     * the proxy out of Java serialization.
     */
    private final transient EntityProxy<CredentialsEntity> $proxy = new EntityProxy<>(this, $TYPE);

    /**
     * The attribute defined by the {@code oAuthTokenExpiration} getter.
     */
    public static final QueryAttribute<CredentialsEntity, DateTime> O_AUTH_TOKEN_EXPIRATION = new AttributeBuilder<>("oAuthTokenExpiration", DateTime.class)
        .setProperty(new Property<CredentialsEntity, DateTime>() {
            // Reads and writes the raw field, not the proxy. Requery uses this pair to load and
            // read values, and going through $proxy here would loop back into the proxy.
            @Override
            public DateTime get(CredentialsEntity entity) {
                return entity.oAuthTokenExpiration;
            }

            @Override
            public void set(CredentialsEntity entity, DateTime value) {
                entity.oAuthTokenExpiration = value;
            }
        })
        .setPropertyName("getOAuthTokenExpiration")
        .setPropertyState(new Property<CredentialsEntity, PropertyState>() {
            // Per-field state that requery keeps to know whether this attribute was fetched or
            // changed since the last load or save.
            @Override
            public PropertyState get(CredentialsEntity entity) {
                return entity.$oAuthTokenExpiration_state;
            }

            @Override
            public void set(CredentialsEntity entity, PropertyState value) {
                entity.$oAuthTokenExpiration_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setConverter(new DateTimeConverter())
        .build();

    /**
     * All string attributes are nullable and non-unique. buildString gives a StringAttribute so
     * queries can use string operators on the column.
     */
    public static final StringAttribute<CredentialsEntity, String> PIN = new AttributeBuilder<>("pin", String.class)
        .setProperty(new Property<CredentialsEntity, String>() {
            @Override
            public String get(CredentialsEntity entity) {
                return entity.pin;
            }

            @Override
            public void set(CredentialsEntity entity, String value) {
                entity.pin = value;
            }
        })
        .setPropertyName("getPin")
        .setPropertyState(new Property<CredentialsEntity, PropertyState>() {
            @Override
            public PropertyState get(CredentialsEntity entity) {
                return entity.$pin_state;
            }

            @Override
            public void set(CredentialsEntity entity, PropertyState value) {
                entity.$pin_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildString();

    /**
     * Declared before $TYPE on purpose, like every attribute. Static fields initialize in textual
     * order, so an attribute moved below $TYPE would reach addAttribute as null.
     */
    public static final StringAttribute<CredentialsEntity, String> USERNAME = new AttributeBuilder<>("username", String.class)
        .setProperty(new Property<CredentialsEntity, String>() {
            @Override
            public String get(CredentialsEntity entity) {
                return entity.username;
            }

            @Override
            public void set(CredentialsEntity entity, String value) {
                entity.username = value;
            }
        })
        .setPropertyName("getUsername")
        .setPropertyState(new Property<CredentialsEntity, PropertyState>() {
            @Override
            public PropertyState get(CredentialsEntity entity) {
                return entity.$username_state;
            }

            @Override
            public void set(CredentialsEntity entity, PropertyState value) {
                entity.$username_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildString();

    public static final StringAttribute<CredentialsEntity, String> PASSWORD = new AttributeBuilder<>("password", String.class)
        .setProperty(new Property<CredentialsEntity, String>() {
            @Override
            public String get(CredentialsEntity entity) {
                return entity.password;
            }

            @Override
            public void set(CredentialsEntity entity, String value) {
                entity.password = value;
            }
        })
        .setPropertyName("getPassword")
        .setPropertyState(new Property<CredentialsEntity, PropertyState>() {
            @Override
            public PropertyState get(CredentialsEntity entity) {
                return entity.$password_state;
            }

            @Override
            public void set(CredentialsEntity entity, PropertyState value) {
                entity.$password_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildString();

    public static final StringAttribute<CredentialsEntity, String> O_AUTH_TOKEN = new AttributeBuilder<>("oAuthToken", String.class)
        .setProperty(new Property<CredentialsEntity, String>() {
            @Override
            public String get(CredentialsEntity entity) {
                return entity.oAuthToken;
            }

            @Override
            public void set(CredentialsEntity entity, String value) {
                entity.oAuthToken = value;
            }
        })
        .setPropertyName("getOAuthToken")
        .setPropertyState(new Property<CredentialsEntity, PropertyState>() {
            @Override
            public PropertyState get(CredentialsEntity entity) {
                return entity.$oAuthToken_state;
            }

            @Override
            public void set(CredentialsEntity entity, PropertyState value) {
                entity.$oAuthToken_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildString();

    public static final StringAttribute<CredentialsEntity, String> REFRESH_TOKEN = new AttributeBuilder<>("refreshToken", String.class)
        .setProperty(new Property<CredentialsEntity, String>() {
            @Override
            public String get(CredentialsEntity entity) {
                return entity.refreshToken;
            }

            @Override
            public void set(CredentialsEntity entity, String value) {
                entity.refreshToken = value;
            }
        })
        .setPropertyName("getRefreshToken")
        .setPropertyState(new Property<CredentialsEntity, PropertyState>() {
            @Override
            public PropertyState get(CredentialsEntity entity) {
                return entity.$refreshToken_state;
            }

            @Override
            public void set(CredentialsEntity entity, PropertyState value) {
                entity.$refreshToken_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildString();

    /**
     * The entity type based on {@code CredentialsEntity} that describes the persistent model.
     */
    public static final Type<CredentialsEntity> $TYPE = new TypeBuilder<>(CredentialsEntity.class, "Credentials")
        .setBaseType(Credentials.class)
        .setCacheable(true)
        .setImmutable(false)
        .setReadOnly(false)
        .setStateless(false)
        .setView(false)
        .setFactory(new Supplier<CredentialsEntity>() {
            // Requery calls this whenever it materializes a row, so the class needs its
            // no-argument constructor.
            @Override
            public CredentialsEntity get() {
                return new CredentialsEntity();
            }
        })
        .setProxyProvider(new Function<CredentialsEntity, EntityProxy<CredentialsEntity>>() {
            // Hands back the instance's own proxy, so each entity keeps exactly one proxy and one
            // set of tracked state.
            @Override
            public EntityProxy<CredentialsEntity> apply(CredentialsEntity entity) {
                return entity.$proxy;
            }
        })
        .addAttribute(O_AUTH_TOKEN)
        .addAttribute(PIN)
        .addAttribute(PASSWORD)
        .addAttribute(O_AUTH_TOKEN_EXPIRATION)
        .addAttribute(USERNAME)
        .addAttribute(REFRESH_TOKEN)
        .build();

    /**
     * The backing field for the {@code oAuthTokenExpiration} property.
     */

    private DateTime oAuthTokenExpiration;
    /**
     * The backing field for the {@code pin} property.
     */
    private String pin;
    /**
     * The backing field for the {@code username} property.
     */

    private String username;
    /**
     * The backing field for the {@code password} property.
     */

    private String password;
    /**
     * The backing field for the {@code oAuthToken} property.
     */

    private String oAuthToken;
    /**
     * The backing field for the {@code refreshToken} property.
     */

    private String refreshToken;
    /**
     * The backing field for the {@code oAuthTokenExpiration} property's state.
     */
    private PropertyState $oAuthTokenExpiration_state;
    /**
     * The backing field for the {@code pin} property's state.
     */
    private PropertyState $pin_state;
    /**
     * The backing field for the {@code username} property's state.
     */
    private PropertyState $username_state;
    /**
     * The backing field for the {@code password} property's state.
     */
    private PropertyState $password_state;
    /**
     * The backing field for the {@code oAuthToken} property's state.
     */
    private PropertyState $oAuthToken_state;
    /**
     * The backing field for the {@code refreshToken} property's state.
     */
    private PropertyState $refreshToken_state;

    /**
     * Returns the value of the {@code oAuthTokenExpiration} property.
     *
     * @return value of the property.
     */
    @Override
    public DateTime getOAuthTokenExpiration() {
        // Goes through the proxy rather than the field so requery's state tracking sees the
        // access.
        return $proxy.get(O_AUTH_TOKEN_EXPIRATION);
    }

    /**
     * Sets the value of the {@code oAuthTokenExpiration} property.
     *
     * @param oAuthTokenExpiration new value.
     */
    public void setOAuthTokenExpiration(DateTime oAuthTokenExpiration) {
        // Writing through the proxy marks the attribute modified, which is what makes a later
        // update include it. Assigning the field directly would skip that.
        $proxy.set(O_AUTH_TOKEN_EXPIRATION, oAuthTokenExpiration);
    }

    /**
     * Returns the value of the {@code pin} property.
     *
     * @return value of the property.
     */
    @Override
    public String getPin() {
        return $proxy.get(PIN);
    }

    /**
     * Sets the value of the {@code pin} property.
     *
     * @param pin new value.
     */
    public void setPin(String pin) {
        // Same proxy route as the other setters. The value is stored as given, and null is
        // accepted because the attribute is nullable.
        $proxy.set(PIN, pin);
    }


    /**
     * Returns the value of the {@code username} property.
     *
     * @return value of the property.
     */
    @Override
    public String getUsername() {
        return $proxy.get(USERNAME);
    }

    /**
     * Sets the value of the {@code username} property.
     *
     * @param username new value.
     */
    public void setUsername(String username) {
        $proxy.set(USERNAME, username);
    }

    /**
     * Returns the value of the {@code password} property.
     *
     * @return value of the property.
     */
    @Override
    public String getPassword() {
        return $proxy.get(PASSWORD);
    }

    /**
     * Sets the value of the {@code password} property.
     *
     * @param password new value.
     */
    public void setPassword(String password) {
        $proxy.set(PASSWORD, password);
    }

    /**
     * Returns the value of the {@code oAuthToken} property.
     *
     * @return value of the property.
     */
    @Override
    public String getOAuthToken() {
        return $proxy.get(O_AUTH_TOKEN);
    }

    /**
     * Sets the value of the {@code oAuthToken} property.
     *
     * @param oAuthToken new value.
     */
    public void setOAuthToken(String oAuthToken) {
        $proxy.set(O_AUTH_TOKEN, oAuthToken);
    }

    /**
     * Returns the value of the {@code refreshToken} property.
     *
     * @return value of the property.
     */
    @Override
    public String getRefreshToken() {
        return $proxy.get(REFRESH_TOKEN);
    }

    /**
     * Sets the value of the {@code refreshToken} property.
     *
     * @param refreshToken new value.
     */
    public void setRefreshToken(String refreshToken) {
        $proxy.set(REFRESH_TOKEN, refreshToken);
    }

    /**
     * Only another CredentialsEntity can be equal, and equality is decided by comparing the two
     * proxies.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof CredentialsEntity &&
            ((CredentialsEntity) obj).$proxy.equals($proxy);
    }

    /**
     * Hash comes from the same proxy as equals, which keeps the two consistent. Changing one
     * without the other breaks hash-based collections.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        return $proxy.toString();
    }
}
