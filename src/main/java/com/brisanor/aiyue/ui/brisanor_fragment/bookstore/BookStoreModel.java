/*
 * Holds no state or behaviour; each BookStorePresenter creates one.
 */
package com.brisanor.aiyue.ui.brisanor_fragment.bookstore;

public class BookStoreModel{

    public BookStoreModel() {

    }

}
