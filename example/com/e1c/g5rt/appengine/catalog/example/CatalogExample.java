/*
 * Wires the catalog plug-in into a host made of in-memory registries, then exercises it through
 * BSL meta objects. Each define call adds to the shared types, metadata and layouts: a catalog's
 * three types, its runtime metadata, and its item and reference layouts. start runs after the
 * catalogs are defined and builds the plug-in's objects over those registries. It registers their
 * services with the shared process and leaves the meta object provider in metaObjects.
 * addSearchModule adds a BSL search method, save creates items through the item meta object and
 * saves them, and main chains these steps and prints lookups.
 */
package com.e1c.g5rt.appengine.catalog.example;

import com.e1c.g5rt.appengine.catalog.common.CatalogPropertyIds;
import com.e1c.g5rt.appengine.catalog.common.types.CatalogDefinition;
import com.e1c.g5rt.appengine.catalog.common.types.CatalogRef;
import com.e1c.g5rt.appengine.catalog.runtime.CatalogItem;
import com.e1c.g5rt.appengine.catalog.runtime.CatalogService;
import com.e1c.g5rt.appengine.catalog.runtime.spi.CatalogSpi;
import com.e1c.g5rt.appengine.catalog.xbsl.compiletime.types.CatalogCollectionType;
import com.e1c.g5rt.appengine.catalog.xbsl.runtime.CatalogMetaObjectProviderSpiFactory;
import com.e1c.g5rt.appengine.catalog.xbsl.runtime.CatalogSearchProviderFactory;
import com.e1c.g5rt.appengine.catalog.xbsl.runtime.CatalogUserHandlersFactory;
import com.e1c.g5rt.appengine.catalog.xbsl.runtime.component.CatalogSpiFactory;
import com.e1c.g5rt.appengine.catalog.xbsl.runtime.component.ObjectSpiFactory;
import com.e1c.g5rt.appengine.catalog.xbsl.runtime.objects.CatalogCollection;
import com.e1c.g5rt.appengine.catalog.xbsl.runtime.objects.CatalogCollectionFactory;
import com.e1c.g5rt.appengine.catalog.xbsl.runtime.objects.CatalogObject;
import com.e1c.g5rt.appengine.catalog.xbsl.runtime.objects.CatalogObjectCreatorFactory;
import com.e1c.g5rt.appengine.core.accesscontrol.runtime.AccessControlService;
import com.e1c.g5rt.appengine.core.appliedcontexts.runtime.AppliedContexts;
import com.e1c.g5rt.appengine.core.bsl.runtime.api.BslRuntime;
import com.e1c.g5rt.appengine.core.bsl.runtime.spi.IMetaObjectProvider;
import com.e1c.g5rt.appengine.core.bsl.runtime.spi.IMetaObjectProviderSpi;
import com.e1c.g5rt.appengine.core.bsl.runtime.spi.MetaObjectProviderSpi;
import com.e1c.g5rt.appengine.core.bsl.runtime.spi.ObjectSpi;
import com.e1c.g5rt.appengine.core.entity.common.EntityFieldNames;
import com.e1c.g5rt.appengine.core.entity.common.EntityPropertyIds;
import com.e1c.g5rt.appengine.core.entity.common.rtmetadata.IAttributeMetadata;
import com.e1c.g5rt.appengine.core.entity.common.rtmetadata.RuntimeEntityMetadata;
import com.e1c.g5rt.appengine.core.entity.runtime.EntityLookupService;
import com.e1c.g5rt.appengine.core.entity.runtime.EntityManager;
import com.e1c.g5rt.appengine.core.mdd.common.environments.EnvironmentTypes;
import com.e1c.g5rt.appengine.core.mdd.common.types.providers.TypesProvider;
import com.e1c.g5rt.appengine.core.runtime.RuntimeObjects;
import com.e1c.g5rt.appengine.core.runtime.api.IRuntimeSettings;
import com.e1c.g5rt.appengine.core.runtime.api.UserHandlersMode;
import com.e1c.g5rt.appengine.core.ui.shared.common.SearchFilterItem;
import com.e1c.g5rt.appengine.core.ui.shared.common.SharedUiTypes;
import com.e1c.g5rt.appengine.core.ui.shared.common.SubstringSearchMode;
import com.e1c.g5rt.appengine.core.ui.shared.runtime.SearchParameters;
import com.e1c.g5rt.appengine.core.ui.shared.runtime.SearchResultItem;
import com.e1c.g5rt.appengine.core.ui.shared.runtime.spi.IEntitySearchHandler;
import com.e1c.g5rt.appengine.core.ui.shared.runtime.spi.UiProviderSpi;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.impl.G5Array;
import com.e1c.g5rt.types.struct.G5Structure;
import com.e1c.g5rt.types.struct.layout.IStructureLayout;
import com.e1c.g5rt.types.struct.layout.StructureLayout;
import com.e1c.g5rt.types.utils.Name;
import com.e1c.g5rt.xbsl.api.BslProcess;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.e1c.g5rt.xbsl.api.Skipped;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The start: does the host's part for the catalog plug-in, and no more. It builds the stand-in host of
 * stubs/ for the catalogs it is given, makes the plug-in's objects through the checked-in Dagger factories
 * and the modules' provide methods, and hands them to the host as CatalogSpiModule and CatalogRuntimeModule
 * bind them. Its main runs a short example.
 */
public final class CatalogExample
{
    /**
     * The type of every item's id field and id attribute, which define adds first; the reference
     * layout reuses that same field as its only field.
     */
    private static final G5TypeSpec UUID_TYPE = new G5TypeSpec(new Name("UUID", "УникальныйИдентификатор"));

    /**
     * Receives the manager, item and reference types of each defined catalog; start hands it to
     * the catalog collection and to the meta object provider.
     */
    public final TypesProvider types = new TypesProvider();

    /**
     * Keyed by RuntimeEntityMetadata.MD_KEY for an item type; the meta object provider reads it
     * through metadata::get, a reference to this map, not a snapshot of it.
     */
    public final Map<Object, Object> metadata = new HashMap<>();

    /**
     * Holds one layout per item type and one per reference type; the entity manager, the catalog
     * service and the meta object provider all read it through layouts::get.
     */
    public final Map<IG5Type, IStructureLayout> layouts = new HashMap<>();

    /**
     * Keeps BSL methods registered per type, as addSearchModule does; start builds the user
     * handlers and the search provider over it.
     */
    public final BslRuntime bsl = new BslRuntime();

    public final AccessControlService access = new AccessControlService();

    /**
     * Given to the user handlers and also registered with the process as a service.
     */
    public final AppliedContexts contexts = new AppliedContexts();

    /**
     * The manager looks layouts up through layouts::get, bound to this map object, so layouts put
     * in after this line are reachable as well.
     */
    public final EntityManager entities = new EntityManager(layouts::get);

    /**
     * The one process that every call, constructor and property read in this class runs in; start
     * registers the plug-in's services with it.
     */
    public final BslProcess process = new BslProcess();

    /**
     * The settings lambda in start reads this field each time it is asked, so a change made after
     * start still reaches the user handlers.
     */
    public UserHandlersMode userHandlersMode = UserHandlersMode.ENABLED;

    /** What the plug-in gives the host: its meta objects, its user handlers, its search handler. */
    public IMetaObjectProvider metaObjects;

    /**
     * Set by start and passed to the catalog service as the handlers it calls.
     */
    public CatalogSpi userHandlers;

    /**
     * Set by start: the search provider, built over bsl and the runtime objects.
     */
    public UiProviderSpi uiProvider;

    /**
     * Defines a catalog: its runtime metadata, the layouts of its items and references, its types.
     *
     * @param attributes pairs of an attribute's name and its type
     */
    public CatalogDefinition define(String name, boolean hasCode, boolean hasName, CatalogDefinition owner,
            Object... attributes)
    {
        // The definition makes its manager, item and reference types in its constructor, so they
        // serve as layout and registry keys right away.
        CatalogDefinition catalog = new CatalogDefinition(new Name(name));
        List<IAttributeMetadata> properties = new ArrayList<>();
        List<IStructureLayout.Field> fields = new ArrayList<>();
        // The id must stay the first field: the reference layout below takes fields.get(0) as its
        // only field and its only key.
        addAttribute(properties, fields, EntityPropertyIds.ID, EntityFieldNames.ID, UUID_TYPE, false, true);
        // Id and ref are both system attributes; the ref field is typed with this catalog's own
        // reference type.
        addAttribute(properties, fields, CatalogPropertyIds.REF, new Name("Ref", "Ссылка"), catalog.getRefType(),
                false, true);
        if (hasCode)
        {
            // Code is the one attribute marked as key, so CatalogMetadataFactory.create returns
            // null for a catalog defined without a code. Its id is a fresh random UUID on each
            // define call.
            addAttribute(properties, fields, UUID.randomUUID(), EntityFieldNames.CODE, StringG5Type.INSTANCE, true,
                    false);
        }
        if (hasName)
        {
            addAttribute(properties, fields, UUID.randomUUID(), EntityFieldNames.NAME, StringG5Type.INSTANCE, false,
                    false);
        }
        // The owner attribute gets the fixed OWNER id and the owner's reference type.
        // CatalogMetadataFactory.create detects that id and gives FindByKey an Owner parameter.
        if (owner != null)
        {
            addAttribute(properties, fields, CatalogPropertyIds.OWNER, new Name("Owner", "Владелец"),
                    owner.getRefType(), false, false);
        }
        // Attributes come as name-type pairs: "Comment", StringG5Type.INSTANCE runs the loop once
        // with i = 0. An odd-length array throws ArrayIndexOutOfBoundsException at attributes[i +
        // 1].
        for (int i = 0; i < attributes.length; i += 2)
        {
            addAttribute(properties, fields, UUID.randomUUID(), new Name((String) attributes[i]),
                    (IG5Type) attributes[i + 1], false, false);
        }
        RuntimeEntityMetadata entityMetadata = new RuntimeEntityMetadata(properties);
        // Stored under the item type's key, where the meta object provider looks up the item's
        // attributes.
        metadata.put(RuntimeEntityMetadata.MD_KEY.forType(catalog.getEntityType()), entityMetadata);
        // The item layout has every field and no keys; its factory makes CatalogItem values bound
        // to this catalog's metadata.
        layouts.put(catalog.getEntityType(), new StructureLayout(catalog.getEntityType(), fields, List.of(),
                layout -> new CatalogItem(layout, entityMetadata)));
        IStructureLayout.Field id = fields.get(0);
        // The reference layout has just the id field, which is also its sole key, and builds
        // CatalogRef values.
        layouts.put(catalog.getRefType(), new StructureLayout(catalog.getRefType(), List.of(id),
                List.of(List.of(id)), CatalogRef::new));
        types.register(catalog.getCatalogType(), catalog.getEntityType(), catalog.getRefType());
        return catalog;
    }

    /**
     * Keeps properties and fields in step: the n-th attribute and the n-th field share names, and
     * both take the system flag.
     */
    private static void addAttribute(List<IAttributeMetadata> properties, List<IStructureLayout.Field> fields,
            UUID id, Name names, IG5Type type, boolean key, boolean system)
    {
        properties.add(new IAttributeMetadata.Attribute(id, names, key, system));
        fields.add(new IStructureLayout.Field(names, G5TypeSet.of(type), system, false));
    }

    /**
     * Loads the plug-in once the catalogs are defined.
     */
    public void start()
    {
        IRuntimeSettings settings = () -> userHandlersMode;
        // CatalogRuntimeModule.bindCatalogSpi
        userHandlers = CatalogUserHandlersFactory.create(() -> bsl, () -> settings, () -> contexts).get();
        // The catalog service gets the user handlers plus the shared entity manager, layouts and
        // access control. The object creator and the CatalogService process service both wrap this
        // same instance.
        CatalogService service = new CatalogService(userHandlers, entities, layouts::get, access);
        // CatalogRuntimeModule.bindObjectSpi
        RuntimeObjects objects = new RuntimeObjects(
                Set.of(CatalogObjectCreatorFactory.create(() -> service, () -> access, () -> entities).get()));
        // CatalogRuntimeModule.bindUiSpi
        uiProvider = CatalogSearchProviderFactory.create(() -> bsl, () -> objects).get();
        // The collection of catalogs, built over the runtime objects and the types provider.
        CatalogCollection collection = CatalogCollectionFactory.create(() -> objects, () -> types).get();
        // CatalogRuntimeModule.provideCatalogSpi, provideObjectSpi: the services of BSL processes
        Map<Class<?>, ObjectSpi> services = Map.of(
                CatalogService.class, CatalogSpiFactory.create(() -> service).get(),
                CatalogCollection.class, ObjectSpiFactory.create(() -> collection).get());
        // Registers the object each ObjectSpi wraps, not the ObjectSpi itself, so the process
        // holds the catalog service and the collection.
        for (ObjectSpi spi : services.values())
        {
            process.register(spi.get());
        }
        // The runtime objects, an entity lookup over the shared manager, and the applied contexts
        // also become process services.
        process.register(objects);
        process.register(new EntityLookupService(entities));
        process.register(contexts);
        // CatalogSpiModule.bindSpi
        MetaObjectProviderSpi spi = CatalogMetaObjectProviderSpiFactory.getInstance().get();
        // Created last, for the runtime environment. The context passes the types and lookups into
        // metadata and layouts. meta, and everything built on it, needs this line to have run,
        // because metaObjects is null until then.
        metaObjects = spi.createProvider(EnvironmentTypes.RUNTIME,
                new IMetaObjectProviderSpi.Context(types, metadata::get, layouts::get));
    }

    /**
     * Registers the BSL module of the catalog's manager object with its search method: the items whose
     * presentation has each filter string (contains it, or starts with it) and whose attributes have the
     * filter items' values, at most the options' limit of them.
     */
    public void addSearchModule(CatalogDefinition catalog)
    {
        // Registered on the manager type under the name that IEntitySearchHandler uses for search.
        // self is the manager object and args[0] holds the search parameters.
        bsl.register(catalog.getCatalogType(), IEntitySearchHandler.SEARCH_METHOD, (self, args) -> {
            SearchParameters parameters = (SearchParameters) args[0];
            List<SearchResultItem> found = new ArrayList<>();
            for (G5Structure row : ((CatalogObject) self).getTableView().rows())
            {
                CatalogItem item = (CatalogItem) row;
                // The presentation is the Name attribute as text; String.valueOf turns a null name
                // into "null".
                String presentation = String.valueOf(item.getAttributeValue(EntityFieldNames.NAME.en()));
                // Starts false once limit items are found, so later rows are left out however well
                // they match: with limit 2 and three matching rows, the third is dropped.
                boolean fits = found.size() < parameters.searchOptions().limit();
                // Every filter string must match. With CONTAINS, "lob" fits "Globex"; with any
                // other mode the text must start with the filter, as "Glo" does.
                for (String filter : parameters.searchFilter())
                {
                    fits &= parameters.searchMode() == SubstringSearchMode.CONTAINS
                            ? presentation.contains(filter) : presentation.startsWith(filter);
                }
                for (SearchFilterItem filterItem : parameters.filterItems())
                {
                    // Calls equals on the filter item's value, so a null filter value throws
                    // NullPointerException.
                    fits &= filterItem.value().equals(item.getAttributeValue(filterItem.attribute()));
                }
                if (fits)
                {
                    found.add(new SearchResultItem(item.getRef(), presentation));
                }
            }
            // Returned as a BSL array typed for search result items.
            return G5Array.wrapItems(G5TypeSet.of(SharedUiTypes.SEARCH_RESULT_ITEM), found);
        });
    }

    /**
     * Creates the meta object for a type with a null extra argument; it needs start to have set
     * metaObjects.
     */
    public IMetaObject meta(G5TypeSpec type)
    {
        return metaObjects.createMetaObject(type, null);
    }

    public Object call(IMetaObject metaObject, Object self, String method, Object... args)
    {
        // Finds the method by name on the meta object and invokes it on self in the shared
        // process.
        return metaObject.findMethod(method).invoke(self, args, process);
    }

    /**
     * Creates an item through the fields constructor of its catalog's entity meta object, and saves it.
     */
    public CatalogItem save(CatalogDefinition catalog, Object... attributes)
    {
        // Items are built and saved through the meta object of the catalog's item type.
        IMetaObject items = meta(catalog.getEntityType());
        Object[] args = new Object[attributes.length + 1];
        // Skipped fills the id slot, so the given values follow it in the fields constructor's
        // order; main passes code, name, then owner and Comment for Contracts.
        args[0] = Skipped.INSTANCE;
        System.arraycopy(attributes, 0, args, 1, attributes.length);
        // Constructor index 1 is taken as the fields constructor, and the result is cast to
        // CatalogItem.
        CatalogItem item = (CatalogItem) items.getConstructors().get(1).invoke(catalog.getEntityType(), args, process);
        call(items, item, "Save");
        return item;
    }

    public static void main(String[] args)
    {
        CatalogExample host = new CatalogExample();
        // Companies has a code and a name but no owner; Contracts is owned by Companies and adds a
        // string Comment attribute.
        CatalogDefinition companies = host.define("Companies", true, true, null);
        CatalogDefinition contracts = host.define("Contracts", true, true, companies, "Comment", StringG5Type.INSTANCE);
        // start is called after both define calls and before any save.
        host.start();

        CatalogItem acme = host.save(companies, "C01", "Acme");
        host.save(companies, "C02", "Globex");
        // The owner argument is Acme's reference, read from the item just saved.
        CatalogItem lease = host.save(contracts, "K01", "Lease", acme.getRef(), "Office");

        IMetaObject manager = host.meta(companies.getCatalogType());
        // FindByKey runs on the manager instance with the code "C02" as key; Companies has no
        // owner, so no Owner argument follows.
        Object found = host.call(manager, manager.getInstance(host.process), "FindByKey", "C02");
        IMetaObject companyRefs = host.meta(companies.getRefType());
        // Presentation runs on the found reference: false asks for the short form and true, on the
        // next line, for the full one.
        System.out.println("Companies.FindByKey(\"C02\"): " + host.call(companyRefs, found, "Presentation", false));
        System.out.println("Full presentation: " + host.call(companyRefs, found, "Presentation", true));
        StringBuilder debug = new StringBuilder();
        // Streams the saved contract's debug text into the builder.
        host.meta(contracts.getEntityType()).writeDebugString(lease, debug::append, host.process);
        System.out.println("Saved contract: " + debug);
        IMetaObject catalogs = host.meta(CatalogCollectionType.INSTANCE);
        // Count is read as a property of the collection's instance in the same process.
        System.out.println("Catalogs.Count: "
                + catalogs.findProperty("Count").getFrom(catalogs.getInstance(host.process), host.process));
    }
}
