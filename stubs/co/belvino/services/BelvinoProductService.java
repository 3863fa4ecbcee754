package co.belvino.services;

import android.os.RemoteException;

import co.belvino.api.model.Catalog;
import co.belvino.api.model.CatalogWithProduct;
import co.belvino.api.model.Category;
import co.belvino.api.model.CategoryList;
import co.belvino.api.model.Product;
import co.belvino.api.model.ProductList;
import co.belvino.os.model.BelvinoError;
import co.belvino.os.services.v1.IBelvinoProductCatalogListener;
import co.belvino.os.services.v1.IBelvinoProductCatalogWithProductListener;
import co.belvino.os.services.v1.IBelvinoProductCategoriesListener;
import co.belvino.os.services.v1.IBelvinoProductListListener;
import co.belvino.os.services.v1.IBelvinoProductListener;
import co.belvino.os.services.v1.IBelvinoProductService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the device's product service. It answers from what whoever starts it puts in: the
 * register catalog (plain and with products), catalogs by merchant id, products by id, SKU and
 * UPC, and categories by business. What it doesn't hold comes back as a BelvinoError
 * (CODE_API_ERROR, HTTP 404). The "FromCloud" calls answer from the same data.
 */
public class BelvinoProductService extends IBelvinoProductService.Stub {

    private Catalog registerCatalog;
    private CatalogWithProduct registerCatalogWithProducts;
    private final Map<String, Catalog> catalogs = new HashMap<>();
    private final Map<String, Product> productsById = new HashMap<>();
    private final Map<String, Product> productsBySku = new HashMap<>();
    private final Map<String, Product> productsByUpc = new HashMap<>();
    private final Map<String, List<Category>> categories = new HashMap<>();

    public void setRegisterCatalog(Catalog catalog, CatalogWithProduct withProducts) {
        registerCatalog = catalog;
        registerCatalogWithProducts = withProducts;
    }

    public void putCatalog(String merchantId, Catalog catalog) {
        catalogs.put(merchantId, catalog);
    }

    public void putProduct(String id, String sku, String upc, Product product) {
        productsById.put(id, product);
        productsBySku.put(sku, product);
        productsByUpc.put(upc, product);
    }

    public void putCategory(String businessId, Category category) {
        if (!categories.containsKey(businessId)) {
            categories.put(businessId, new ArrayList<Category>());
        }
        categories.get(businessId).add(category);
    }

    private static BelvinoError notFound(String what) {
        BelvinoError error = new BelvinoError(BelvinoError.CODE_API_ERROR);
        error.setHttpStatusCode(404);
        error.setReason(what + " not found");
        return error;
    }

    @Override
    public void getCatalog(String merchantId, IBelvinoProductCatalogListener cb) throws RemoteException {
        Catalog catalog = catalogs.get(merchantId);
        remote(cb).onResponse(catalog, catalog == null ? notFound("catalog of " + merchantId) : null);
    }

    @Override
    public void getRegisterCatalog(IBelvinoProductCatalogListener cb) throws RemoteException {
        remote(cb).onResponse(registerCatalog,
                registerCatalog == null ? notFound("register catalog") : null);
    }

    @Override
    public void getRegisterCatalogWithProducts(IBelvinoProductCatalogWithProductListener cb)
            throws RemoteException {
        IBelvinoProductCatalogWithProductListener remote =
                IBelvinoProductCatalogWithProductListener.Stub.asInterface(RemoteBinder.of(cb));
        remote.onResponse(registerCatalogWithProducts,
                registerCatalogWithProducts == null ? notFound("register catalog") : null);
    }

    @Override
    public void getRegisterCatalogWithProductsFromCloud(IBelvinoProductCatalogWithProductListener cb)
            throws RemoteException {
        getRegisterCatalogWithProducts(cb);
    }

    @Override
    public void getRegisterCatalogFromCloud(IBelvinoProductCatalogListener cb) throws RemoteException {
        getRegisterCatalog(cb);
    }

    @Override
    public void getProduct(String productId, IBelvinoProductListener cb) throws RemoteException {
        answer(productsById.get(productId), "product " + productId, cb);
    }

    @Override
    public void getProductBySku(String sku, IBelvinoProductListener cb) throws RemoteException {
        answer(productsBySku.get(sku), "product with SKU " + sku, cb);
    }

    @Override
    public void getProductByUpc(String upc, IBelvinoProductListener cb) throws RemoteException {
        answer(productsByUpc.get(upc), "product with UPC " + upc, cb);
    }

    @Override
    public void getProducts(List<String> ids, IBelvinoProductListListener cb) throws RemoteException {
        IBelvinoProductListListener remote =
                IBelvinoProductListListener.Stub.asInterface(RemoteBinder.of(cb));
        List<Product> products = new ArrayList<>();
        for (String id : ids) {
            if (!productsById.containsKey(id)) {
                remote.onResponse(null, notFound("product " + id));
                return;
            }
            products.add(productsById.get(id));
        }
        remote.onResponse(new ProductList(null, products), null);
    }

    @Override
    public void getProductsFromCloud(List<String> ids, IBelvinoProductListListener cb)
            throws RemoteException {
        getProducts(ids, cb);
    }

    /**
     * The business's categories under any of the parent ids; all of them when parentIds is null
     * or empty.
     */
    @Override
    public void getCategories(String businessId, List<String> parentIds,
                              IBelvinoProductCategoriesListener cb) throws RemoteException {
        IBelvinoProductCategoriesListener remote =
                IBelvinoProductCategoriesListener.Stub.asInterface(RemoteBinder.of(cb));
        if (!categories.containsKey(businessId)) {
            remote.onResponse(null, notFound("categories of " + businessId));
            return;
        }
        List<Category> found = new ArrayList<>();
        for (Category category : categories.get(businessId)) {
            if (parentIds == null || parentIds.isEmpty()
                    || parentIds.contains(category.getParentCategoryId())) {
                found.add(category);
            }
        }
        remote.onResponse(new CategoryList(found, null), null);
    }

    private static void answer(Product product, String what, IBelvinoProductListener cb)
            throws RemoteException {
        IBelvinoProductListener.Stub.asInterface(RemoteBinder.of(cb))
                .onResponse(product, product == null ? notFound(what) : null);
    }

    private static IBelvinoProductCatalogListener remote(IBelvinoProductCatalogListener cb) {
        return IBelvinoProductCatalogListener.Stub.asInterface(RemoteBinder.of(cb));
    }
}
