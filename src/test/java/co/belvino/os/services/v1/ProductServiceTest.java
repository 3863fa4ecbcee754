/*
 * Drives a BelvinoProductService through the IBelvinoProductService binder interface, as a remote
 * caller would, and checks what each listener receives. setUp seeds the service with catalogs,
 * products and categories, then wraps it with RemoteBinder. Each test reads the recorded Answer
 * right after the client call, so the assertions rely on the listener having run before that call
 * returns. Reusing one Answer across calls is deliberate: each response overwrites both value and
 * error, so only the latest call is checked.
 */
package co.belvino.os.services.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import co.belvino.api.model.Catalog;
import co.belvino.api.model.CatalogWithProduct;
import co.belvino.api.model.Category;
import co.belvino.api.model.CategoryList;
import co.belvino.api.model.Product;
import co.belvino.api.model.ProductList;
import co.belvino.os.model.BelvinoError;
import co.belvino.services.BelvinoProductService;
import co.belvino.services.RemoteBinder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ProductServiceTest {

    /**
     * The real service is kept so setUp can seed it directly; after setUp the tests reach it only
     * through client.
     */
    private final BelvinoProductService service = new BelvinoProductService();
    /**
     * Assigned in setUp after seeding, so every test gets a binder over a fully populated service.
     */
    private IBelvinoProductService client;

    /**
     * These tests compare catalogs only by name, so no other field is set.
     */
    private static Catalog catalog(String name) {
        Catalog catalog = new Catalog();
        catalog.setName(name);
        return catalog;
    }

    /**
     * A null parentId gives a top-level category; getCategories with a parent list is expected to
     * return only the categories whose parent id is in that list.
     */
    private static Category category(String id, String parentId) {
        Category category = new Category();
        category.setId(id);
        category.setParentCategoryId(parentId);
        return category;
    }

    @Before
    public void setUp() {
        CatalogWithProduct withProducts = new CatalogWithProduct();
        withProducts.setName("Register with products");
        // Both getRegisterCatalog and getRegisterCatalogFromCloud are expected to answer with the
        // catalog named "Register", while the products variant is told apart by its own name.
        service.setRegisterCatalog(catalog("Register"), withProducts);
        service.putCatalog("merchant-1", catalog("Merchant one"));
        // Each product is registered under an id, a SKU and a UPC, so it can be found three ways;
        // p-1 is the one later found by UPC 0001.
        service.putProduct("p-1", "SKU-1", "0001", new Product());
        service.putProduct("p-2", "SKU-2", "0002", new Product());
        service.putCategory("b-1", category("wines", null));
        // Business b-1 gets two root categories and "reds" under "wines", giving 3 results with no
        // filter and 1 when filtering by "wines".
        service.putCategory("b-1", category("reds", "wines"));
        service.putCategory("b-1", category("cheese", null));
        client = IBelvinoProductService.Stub.asInterface(RemoteBinder.of(service));
    }

    private IBelvinoProductCatalogListener catalogListener(final Answer<Catalog> answer) {
        return new IBelvinoProductCatalogListener.Stub() {
            @Override
            public void onResponse(Catalog catalog, BelvinoError error) {
                answer.set(catalog, error);
            }
        };
    }

    private IBelvinoProductListener productListener(final Answer<Product> answer) {
        return new IBelvinoProductListener.Stub() {
            @Override
            public void onResponse(Product product, BelvinoError error) {
                answer.set(product, error);
            }
        };
    }

    @Test
    public void catalogsComeBackThroughTheBinder() throws Exception {
        Answer<Catalog> register = new Answer<>();
        client.getRegisterCatalog(catalogListener(register));
        assertEquals("Register", register.value.getName());

        Answer<Catalog> fromCloud = new Answer<>();
        client.getRegisterCatalogFromCloud(catalogListener(fromCloud));
        assertEquals("Register", fromCloud.value.getName());

        final Answer<CatalogWithProduct> withProducts = new Answer<>();
        client.getRegisterCatalogWithProducts(new IBelvinoProductCatalogWithProductListener.Stub() {
            @Override
            public void onResponse(CatalogWithProduct catalog, BelvinoError error) {
                withProducts.set(catalog, error);
            }
        });
        assertEquals("Register with products", withProducts.value.getName());

        Answer<Catalog> merchant = new Answer<>();
        client.getCatalog("merchant-1", catalogListener(merchant));
        assertEquals("Merchant one", merchant.value.getName());
        assertNull(merchant.error);

        // An unknown catalog id must give a null catalog and an error with HTTP status 404.
        Answer<Catalog> unknown = new Answer<>();
        client.getCatalog("merchant-9", catalogListener(unknown));
        assertNull(unknown.value);
        assertEquals(404, unknown.error.getHttpStatusCode());
    }

    @Test
    public void productsAreFoundByIdSkuAndUpc() throws Exception {
        Answer<Product> byId = new Answer<>();
        client.getProduct("p-1", productListener(byId));
        Answer<Product> bySku = new Answer<>();
        client.getProductBySku("SKU-2", productListener(bySku));
        Answer<Product> byUpc = new Answer<>();
        client.getProductByUpc("0001", productListener(byUpc));
        Answer<Product> unknown = new Answer<>();
        client.getProductBySku("SKU-9", productListener(unknown));

        assertNotNull(byId.value);
        assertNotNull(bySku.value);
        assertNotNull(byUpc.value);
        assertNull(byUpc.error);
        assertNull(unknown.value);
        // A missing SKU reports CODE_API_ERROR in the error code rather than as an HTTP status.
        assertEquals(BelvinoError.CODE_API_ERROR, unknown.error.getCode());
    }

    @Test
    public void severalProductsComeBackTogetherOrNotAtAll() throws Exception {
        final Answer<ProductList> found = new Answer<>();
        IBelvinoProductListListener listener = new IBelvinoProductListListener.Stub() {
            @Override
            public void onResponse(ProductList list, BelvinoError error) {
                found.set(list, error);
            }
        };

        client.getProducts(Arrays.asList("p-1", "p-2"), listener);
        assertEquals(2, found.value.getProducts().size());

        // One unknown id fails the whole request: the list is null and the reason names p-9; since
        // the listener is shared, the null value proves the earlier two-product list was replaced.
        client.getProductsFromCloud(Arrays.asList("p-1", "p-9"), listener);
        assertNull(found.value);
        assertEquals("product p-9 not found", found.error.getReason());
    }

    @Test
    public void categoriesAreFoundByBusinessAndParent() throws Exception {
        final Answer<CategoryList> found = new Answer<>();
        IBelvinoProductCategoriesListener listener = new IBelvinoProductCategoriesListener.Stub() {
            @Override
            public void onResponse(CategoryList list, BelvinoError error) {
                found.set(list, error);
            }
        };

        client.getCategories("b-1", Collections.singletonList("wines"), listener);
        assertEquals(1, found.value.getCategories().size());
        assertEquals("reds", found.value.getCategories().get(0).getId());

        // A null parent list means no filter, so all three of b-1's categories come back.
        client.getCategories("b-1", null, listener);
        assertEquals(3, found.value.getCategories().size());

        // An unknown business gives no list and a non-null error.
        client.getCategories("b-9", null, listener);
        assertNull(found.value);
        assertNotNull(found.error);
    }
}
